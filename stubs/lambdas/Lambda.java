// Stand-in for Kotlin's Lambda base class, which records the arity.
package lambdas;

public abstract class Lambda {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }
}
