/*
 * Base class for the app's Robolectric tests. Before each test it starts MainActivity fresh. Its
 * helpers press on-screen buttons by their text, open the drawer and pick its items, and read the
 * current fragment, a view's text and the toolbar title. Every click is followed by idling the
 * main looper, so work the click posts runs before the test goes on.
 */
package com.welvovan.android.vcalc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        press("C"); // Calculator is a singleton: each test starts a new calculation
    }

    protected void press(String keys) {
        // Keys are separated by spaces, so multi-character labels such as "00" and "+/-" are
        // pressed as single keys.
        for (String key : keys.split(" ")) {
            click(R.id.fragment_Container, key, View.FIND_VIEWS_WITH_TEXT);
        }
    }

    protected void openDrawer() {
        click(R.id.toolbar, activity.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    }

    protected void choose(int drawerItem) {
        openDrawer();
        click(R.id.nav_view, activity.getString(drawerItem), View.FIND_VIEWS_WITH_TEXT);
    }

    private void click(int root, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(root).findViewsWithText(found, text, flags);
        // findViewsWithText matches substrings and ignores case, so the filter keeps only
        // clickable TextViews whose whole text equals the key, which picks "+" and not "+/-";
        // views that are not TextViews, such as the navigation button found by content
        // description, pass on clickability alone, and get() throws when nothing matches.
        found.stream().filter(v -> v.hasOnClickListeners()
                        && (!(v instanceof TextView) || ((TextView) v).getText().toString().equals(text)))
                .findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected boolean drawerOpen() {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START);
    }

    protected Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_Container);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }
}
