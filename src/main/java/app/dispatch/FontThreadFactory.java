/*
 * Names every thread it creates "fonts" and leaves all other thread settings at their defaults.
 */
package app.dispatch;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the background thread that font requests run on.
 */
public final class FontThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "fonts");
    }
}
