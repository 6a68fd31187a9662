/*
 * Receives WebView script results and either updates MainActivity's badges or forwards a yes/no
 * answer. Modes 0, 1 and 2 parse the result as an integer and drive the calendar, favourite and
 * history labels. Any other mode treats owner as a Function1 and passes it whether the result text
 * contains "true". Each label repeats the same parsing and visibility steps.
 */
package app.ui;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import base.Common;
import com.jalsanex.jalsanexClientApp.MainActivity;
import functions.Function1;
import strings.StringNumbers;
import strings.StringSearch;

public final class BadgeCountCallback implements ValueCallback {
    public final int mode;
    public final Object owner;

    public BadgeCountCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // Modes 0 to 2 show a count from the page on a badge, hidden at zero and capped at "99".
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                String value = (String) obj;
                Common.checkParameter(activity, "this$0");
                int count;
                // A null result, or text that toIntOrNull turns into null, counts as 0 and hides
                // the badge.
                if (value != null) {
                    Integer parsed = StringNumbers.toIntOrNull(value);
                    if (parsed != null) {
                        count = parsed.intValue();
                    } else {
                        count = 0;
                    }
                } else {
                    count = 0;
                }
                if (count == 0) {
                    View view = activity.calendarCountLabel;
                    // A missing label leaves the badge untouched.
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                View view = activity.calendarCountLabel;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                TextView textView = activity.calendarCountLabel;
                if (textView != null) {
                    // Counts of 99 and above show "99", so 150 shows "99" and 12 shows "12".
                    // Negative counts pass the test and show as they are, such as "-2".
                    textView.setText(count < 99 ? String.valueOf(count) : "99");
                    return;
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.owner;
                String value = (String) obj;
                Common.checkParameter(activity, "this$0");
                int count;
                // Same parsing as mode 0, here for the favourite label.
                if (value != null) {
                    Integer parsed = StringNumbers.toIntOrNull(value);
                    if (parsed != null) {
                        count = parsed.intValue();
                    } else {
                        count = 0;
                    }
                } else {
                    count = 0;
                }
                if (count == 0) {
                    View view = activity.favoriteCountLabel;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                View view = activity.favoriteCountLabel;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                TextView textView = activity.favoriteCountLabel;
                if (textView != null) {
                    // Same display rule as mode 0, so 120 shows "99".
                    textView.setText(count < 99 ? String.valueOf(count) : "99");
                    return;
                }
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.owner;
                String value = (String) obj;
                Common.checkParameter(activity, "this$0");
                int count;
                // Same parsing again, here for the history label.
                if (value != null) {
                    Integer parsed = StringNumbers.toIntOrNull(value);
                    if (parsed != null) {
                        count = parsed.intValue();
                    } else {
                        count = 0;
                    }
                } else {
                    count = 0;
                }
                if (count == 0) {
                    View view = activity.historyCountLabel;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                View view = activity.historyCountLabel;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                TextView textView = activity.historyCountLabel;
                if (textView != null) {
                    // Same display rule as the other badges.
                    textView.setText(count < 99 ? String.valueOf(count) : "99");
                    return;
                }
                return;
            }
            default: {
                Function1 callback = (Function1) this.owner;
                String value = (String) obj;
                Common.checkParameter(callback, "$callback");
                // A null result becomes an empty string and so gives false. Because this is a
                // substring test, any result containing "true" counts as true.
                callback.invoke(StringSearch.contains(value == null ? "" : value, "true"));
                return;
            }
        }
    }
}
