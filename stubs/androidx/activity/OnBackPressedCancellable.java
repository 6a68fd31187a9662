// Stand-in for androidx's cancellable that ties a back callback to its dispatcher.
package androidx.activity;

/**
 * Unlike androidx's, this has no cancel that removes the callback.
 */
public final class OnBackPressedCancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final OnBackPressedCallback callback;

    public OnBackPressedCancellable(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }
}
