/*
 * Holds one row from a font provider as a fixed pair of the font's address and its status code.
 */
package app.dispatch;

import android.net.Uri;

/**
 * One font that a font provider returned: where to read it and the provider's result code for it
 * (0 when the font is there).
 */
public final class FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
