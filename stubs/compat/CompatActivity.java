// Stand-in for androidx's AppCompatActivity; the screens bring their own toolbars.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
}
