// Stand-in for androidx's cancellable that ties a back callback to its dispatcher.
package androidx.activity;

public final class q_2 {
    public final r_2 dispatcher;
    public final m_2 callback;

    public q_2(r_2 dispatcher, m_2 callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }
}
