// Stand-in for Kotlin's DurationUnit, from the finest unit to the coarsest.
package time;

import java.util.concurrent.TimeUnit;

/**
 * Omits DurationUnit's MICROSECONDS, MINUTES, HOURS, DAYS.
 */
public enum TimeUnitKind {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS);

    public final TimeUnit timeUnit;

    TimeUnitKind(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
