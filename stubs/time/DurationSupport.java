// Stand-in for Kotlin's Duration companion, read only for its class initialisation.
package time;

public final class DurationSupport {
    public static final int INIT = 0;
}
