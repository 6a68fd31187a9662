// Stand-in for emoji2's InitCallback; a() is told that initialisation succeeded.
package androidx.emoji2.text;

public abstract class k_2 {

    public void a() {
    }
}
