// Stand-in for the check that a context fold makes on a value that must be null there.
package support;

public final class NullCheck {

    public static void requireNull(Object value) {
        if (value != null) {
            throw new IllegalStateException("Unexpected value " + value);
        }
    }
}
