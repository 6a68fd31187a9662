// Stand-in for Kotlin's LongProgression.
package ranges;

/**
 * Unlike Kotlin's LongProgression, no step is kept.
 */
public class LongStepRange {
    public final long first;
    public final long last;

    public LongStepRange(long first, long last) {
        this.first = first;
        this.last = last;
    }
}
