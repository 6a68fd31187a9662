/*
 * Reacts to toolbar menu clicks by reloading the main WebView for the refresh item and declining
 * every other item.
 */
package menu;

import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.jalsanex.jalsanexClientApp.MainActivity;
import com.jalsanex.jalsanexClientApp.R;

/**
 * Handles the main toolbar's menu: its refresh item reloads the main WebView.
 */
public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuItemClickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.menu_refresh) {
            // Returning false leaves items this handler does not know to other handling.
            return false;
        }
        WebView webView = this.activity.webView;
        if (webView != null) {
            webView.reload();
        }
        // Reports the refresh as handled even when the WebView is still null and nothing reloads.
        return true;
    }
}
