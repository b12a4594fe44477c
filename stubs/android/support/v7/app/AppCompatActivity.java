// Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves:
// the real support-v4 FragmentActivity, with the toolbar handed to the framework's action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns the framework ActionBar, not appcompat's.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
