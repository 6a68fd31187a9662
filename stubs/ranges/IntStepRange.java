// Stand-in for Kotlin's IntProgression: the ints from first to last by step.
package ranges;

public class IntStepRange {
    public final int first;
    public final int last;
    public final int step;

    public IntStepRange(int first, int last, int step) {
        this.first = first;
        // Kept as given; Kotlin moves last to the final reachable value and rejects step 0.
        this.last = last;
        this.step = step;
    }

    public IntStepIterator iterator() {
        return new IntStepIterator(first, last, step);
    }
}
