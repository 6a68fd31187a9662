// Stand-in for androidx's ComponentActivity: it drives its lifecycle d_3 and sends back presses
// through its back dispatcher g.
package base;

import android.os.Bundle;

import androidx.activity.r_2;
import androidx.lifecycle.n;

import compat.CompatActivity;

public class BaseActivity extends CompatActivity {
    public final n d_3 = new n();
    public final r_2 g = new r_2(() -> super.onBackPressed());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d_3.setState(n.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        d_3.setState(n.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        d_3.setState(n.RESUMED);
    }

    @Override
    protected void onPause() {
        d_3.setState(n.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        d_3.setState(n.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        d_3.setState(n.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        g.onBackPressed();
    }
}
