/*
 * Minimal Activity that shows LogoDialog from onCreate, giving the tests a real host to launch.
 */
package d.z;

import android.app.Activity;
import android.os.Bundle;

/** Example host: an app's Activity that shows the dialog, as a host calls it. */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogoDialog.show(this);
    }
}
