// Stand-in for Kotlin's String.toIntOrNull.
package strings;

public final class StringNumbers {

    public static Integer toIntOrNull(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }
}
