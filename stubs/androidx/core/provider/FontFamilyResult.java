// Stand-in for androidx's FontFamilyResult: its status code and the fonts.
package androidx.core.provider;

public final class FontFamilyResult {
    public final int statusCode;
    public final Object fonts;

    public FontFamilyResult(int status, Object fonts) {
        this.statusCode = status;
        this.fonts = fonts;
    }
}
