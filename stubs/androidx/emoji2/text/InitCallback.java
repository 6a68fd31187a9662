// Stand-in for emoji2's InitCallback; onInitialized() is told that initialisation succeeded.
package androidx.emoji2.text;

public abstract class InitCallback {

    public void onInitialized() {
    }
}
