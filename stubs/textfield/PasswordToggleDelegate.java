// Stand-in for material's password toggle end icon: the icon is checked while the password shows.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate {
    public final EditText passwordField;
    public final View toggleIcon;

    public PasswordToggleDelegate(EditText passwordField, View toggleIcon) {
        this.passwordField = passwordField;
        this.toggleIcon = toggleIcon;
    }

    public void updatePasswordIcon() {
        toggleIcon.setActivated(!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
