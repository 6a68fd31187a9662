// Stand-in for Kotlin's Unit, the one value of calls that return nothing.
package base;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
