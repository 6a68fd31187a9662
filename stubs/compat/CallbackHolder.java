// Stand-in for androidx's font request holder of the callback that gets the result.
package compat;

public final class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
