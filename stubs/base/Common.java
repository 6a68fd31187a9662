// Stand-in for Kotlin's Intrinsics and Result helpers and androidx's font request callback,
// which the files call through this one class.
package base;

import android.graphics.Typeface;

public class Common {
    public final int kind;

    public Common(int kind) {
        this.kind = kind;
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            // The message names only the parameter, unlike Kotlin's, which also names the method.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** The initial capacity of a hash map that holds expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    public static Object failureOf(Throwable exception) {
        return new Outcome.Failure(exception);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Called with the loaded typeface; a font request callback overrides it. */
    public void onTypefaceReady(Typeface typeface) {
    }

    /** Called with the reason a typeface could not be loaded; a font request callback overrides it. */
    public void onTypefaceFailed(int reason) {
    }
}
