// Stand-in for Kotlin's duration encoding helpers, read only for their class initialisation.
package time;

public final class DurationEncoding {
    public static final int INIT = 0;
}
