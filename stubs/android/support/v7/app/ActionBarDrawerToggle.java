// Stand-in for appcompat-v7's ActionBarDrawerToggle, which no registry here serves:
// the toolbar's navigation button opens the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        toolbar.setNavigationContentDescription(openDescription);
    }

    public void syncState() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        // This only opens the drawer; the real toggle closes a drawer that is already open.
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(Gravity.START));
    }
}
