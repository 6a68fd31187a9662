// Stand-in for material's dropdown end icon: a click shows the field's dropdown, or hides it.
package textfield;

import android.widget.AutoCompleteTextView;

public final class IconClickDelegate {
    public final AutoCompleteTextView field;

    public IconClickDelegate(AutoCompleteTextView field) {
        this.field = field;
    }

    public void handleIconClick() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
