// Stand-in for androidx's BuildCompat check for Android 13 (API 33) and later.
package compat;

import android.os.Build;

public final class VersionGate {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
