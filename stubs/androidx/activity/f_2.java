// Stand-in for the check that a context fold makes on a value that must be null there.
package androidx.activity;

public final class f_2 {

    public static void j(Object value) {
        if (value != null) {
            throw new IllegalStateException("Unexpected value " + value);
        }
    }
}
