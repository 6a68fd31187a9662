// Stand-in for ConstraintLayout's Group: here a row that holds its views, so that its visibility
// is theirs.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Group extends LinearLayout {

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
