// Stand-in for kotlinx.coroutines' Dispatchers, of which the files only read Default.
package coroutines;

import kotlinx.coroutines.scheduling.d_2;

public final class DispatcherHolder {
    public static final d_2 defaultDispatcher = new d_2();
}
