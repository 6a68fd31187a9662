/*
 * Runs one of four view actions chosen by mode: finishing an OutSideWebViewActivity, clearing a
 * text field, forwarding an icon click, or toggling password visibility. target holds the object
 * each mode acts on. Its type must match the mode, or the cast in onClick fails.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import base.Common;
import com.jalsanex.jalsanexClientApp.OutSideWebViewActivity;
import textfield.ClearTextDelegate;
import textfield.IconClickDelegate;
import textfield.PasswordToggleDelegate;

public final class ViewActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ViewActionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                OutSideWebViewActivity activity = (OutSideWebViewActivity) target;
                Common.checkParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                ClearTextDelegate delegate = (ClearTextDelegate) target;
                EditText editText = delegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // A null Editable is skipped, but the icon is still refreshed.
                        text.clear();
                    }
                    // The clear icon is refreshed after the text is emptied; a delegate with no
                    // EditText skips both steps.
                    delegate.updateClearIcon();
                    return;
                }
                return;
            }
            case 2:
                ((IconClickDelegate) target).handleIconClick();
                return;
            default: {
                // Switches the field between hidden and visible password, keeping the cursor.
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) target;
                EditText passwordField = delegate.passwordField;
                if (passwordField != null) {
                    // Read before the change so the cursor can be put back. For example, a cursor
                    // after the fourth character stays there when the text is revealed.
                    int selectionEnd = passwordField.getSelectionEnd();
                    EditText current = delegate.passwordField;
                    // Any other transformation, including none, counts as visible, so the next
                    // click hides the text.
                    if ((current != null ? current.getTransformationMethod() : null) instanceof PasswordTransformationMethod) {
                        delegate.passwordField.setTransformationMethod(null);
                    } else {
                        delegate.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative end, meaning no selection, leaves the cursor wherever the change
                    // put it.
                    if (selectionEnd >= 0) {
                        delegate.passwordField.setSelection(selectionEnd);
                    }
                    // The icon is updated last so it matches the new visibility state.
                    delegate.updatePasswordIcon();
                    return;
                }
                return;
            }
        }
    }
}
