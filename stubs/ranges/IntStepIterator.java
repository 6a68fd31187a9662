// Stand-in for Kotlin's IntProgressionIterator; its callers advance it through its fields.
package ranges;

public final class IntStepIterator {
    public final int finalValue;
    public final int step;
    public boolean hasMore;
    public int nextValue;

    public IntStepIterator(int first, int last, int step) {
        this.finalValue = last;
        this.step = step;
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.nextValue = hasMore ? first : last;
    }
}
