// Stand-in for Kotlin's LongRange: first to last inclusive.
package ranges;

public final class LongSpan extends LongStepRange {

    public LongSpan(long first, long last) {
        super(first, last);
    }
}
