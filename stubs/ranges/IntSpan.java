// Stand-in for Kotlin's IntRange: first to last inclusive, step 1.
package ranges;

public final class IntSpan extends IntStepRange {

    public IntSpan(int first, int last) {
        super(first, last, 1);
    }
}
