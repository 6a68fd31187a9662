// Stand-in for material's BottomSheetBehavior: it takes the state that a sheet settles to.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    public int state;

    /**
     * Takes the state at once, with no settling animation.
     */
    public void startSettling(View child, int state, boolean isReleasingView) {
        this.state = state;
    }
}
