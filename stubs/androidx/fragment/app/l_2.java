// Stand-in for androidx's FontFamilyResult: status a and the fonts b.
package androidx.fragment.app;

public final class l_2 {
    public final int a;
    public final Object b;

    public l_2(int status, Object fonts) {
        this.a = status;
        this.b = fonts;
    }
}
