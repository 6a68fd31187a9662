// Stand-in for androidx's ComponentActivity: it drives its lifecycle and sends back presses
// through its back dispatcher.
package base;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;

import compat.CompatActivity;

public class BaseActivity extends CompatActivity {
    public final Lifecycle lifecycle = new Lifecycle();
    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.setState(Lifecycle.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.setState(Lifecycle.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.setState(Lifecycle.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycle.setState(Lifecycle.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.setState(Lifecycle.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.setState(Lifecycle.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}
