/*
 * Handles the online status reported for a finished page in the external page activity. When
 * online, it sets that activity's toolbar title from the web view's title, with a fixed fallback
 * title for a missing or blank one. When offline, it shows a dialog that the user can't cancel,
 * with an OK button and a retry button built with the page URL this listener was created with. It
 * always returns the unit value.
 */
package app.ui;

import android.app.AlertDialog;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.jalsanex.jalsanexClientApp.OutSideWebViewActivity;
import com.jalsanex.jalsanexClientApp.R;

import java.util.Collection;
import java.util.NoSuchElementException;

import functions.Function1;
import lambdas.Lambda;
import ranges.IntSpan;
import ranges.IntStepIterator;
import ranges.IntStepRange;
import support.UnitValue;

public final class ConnectivityCheckListener extends Lambda implements Function1 {
    public final OutSideWebViewActivity activity;
    public final WebView webView;
    public final String currentUrl;

    public ConnectivityCheckListener(OutSideWebViewActivity activity, WebView webView, String currentUrl) {
        super(1);
        this.activity = activity;
        this.webView = webView;
        this.currentUrl = currentUrl;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a Boolean, because it is unboxed directly.
        boolean isOnline = (Boolean) arg;
        OutSideWebViewActivity targetActivity = this.activity;
        if (isOnline) {
            Toolbar mainToolbar = targetActivity.toolbar;
            if (mainToolbar != null) {
                String title = this.webView.getTitle();
                if (title == null) {
                    // The fallback title is also used when the page has no title at all.
                    title = "範例不動產";
                } else {
                    // A title made only of whitespace counts as blank
                    boolean blank;
                    if (title.length() == 0) {
                        blank = true;
                    } else {
                        boolean matches = true;
                        // Indices run from 0 to length minus 1. The string is known to be
                        // non-empty here, so the range has at least one index.
                        IntStepRange range = new IntSpan(0, title.length() - 1);
                        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                            IntStepIterator iter = (IntStepIterator) range.iterator();
                            while (iter.hasMore) {
                                int index = iter.nextValue;
                                // On the last index hasMore is cleared, so the loop ends after
                                // checking that character. Otherwise the next index is set one
                                // step ahead.
                                if (index == iter.finalValue) {
                                    if (!iter.hasMore) {
                                        throw new NoSuchElementException();
                                    }
                                    iter.hasMore = false;
                                } else {
                                    iter.nextValue = iter.step + index;
                                }
                                char ch = title.charAt(index);
                                // Both tests are used because isWhitespace leaves out non-breaking
                                // spaces, which isSpaceChar accepts. A title such as " A" stops at
                                // index 1 and is not blank, while a title of only spaces and
                                // non-breaking spaces is blank.
                                if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                                    matches = false;
                                    break;
                                }
                            }
                        }
                        blank = matches;
                    }
                    if (blank) {
                        title = null;
                    }
                    if (title == null) {
                        title = "範例不動產";
                    }
                }
                mainToolbar.setTitle(title);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
            builder.setTitle(R.string.alert_title_no_internet);
            builder.setMessage(R.string.alert_contain_no_internet);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.alert_ok, new DismissDialogListener(2));
            // Retry gets the activity and the page's URL.
            AlertDialog.Builder retryBuilder = builder.setNegativeButton(R.string.alert_retry_no_internet, new OpenUrlDialogListener(targetActivity, this.currentUrl));
            if (retryBuilder != null) {
                retryBuilder.show();
            }
        }
        return UnitValue.INSTANCE;
    }
}
