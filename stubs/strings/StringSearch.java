// Stand-in for Kotlin's CharSequence.contains.
package strings;

public final class StringSearch {

    /**
     * Kotlin's ignoreCase option is missing here.
     */
    public static boolean contains(CharSequence text, CharSequence other) {
        return text.toString().contains(other);
    }
}
