// Stand-in for material's clear-text end icon: the icon shows while the field holds text.
package textfield;

import android.view.View;
import android.widget.EditText;

/**
 * Ignores focus, which material also requires.
 */
public final class ClearTextDelegate {
    public final EditText editText;
    public final View clearIcon;

    public ClearTextDelegate(EditText editText, View clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    public void updateClearIcon() {
        clearIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
