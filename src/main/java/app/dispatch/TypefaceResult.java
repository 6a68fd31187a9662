/*
 * Carries a font load's outcome, and the constructor used decides which field is meaningful.
 */
package app.dispatch;

import android.graphics.Typeface;

/**
 * The outcome of a font load: a typeface with result 0, or no typeface and the failure code.
 */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    /**
     * Leaves the typeface null, so callers must check result before using it.
     */
    public TypefaceResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
