// Stand-in for support-v4's DrawerLayout, which no registry here serves: a FrameLayout
// that shows or hides its child laid out with layout_gravity="start".
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer(int gravity) {
        View drawer = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == gravity) {
                drawer = getChildAt(i);
            }
        }
        return drawer;
    }

    public void openDrawer(int gravity) {
        drawer(gravity).setVisibility(VISIBLE);
    }

    public void closeDrawer(int gravity) {
        drawer(gravity).setVisibility(GONE);
    }

    public boolean isDrawerOpen(int gravity) {
        return drawer(gravity).getVisibility() == VISIBLE;
    }

    /**
     * Listeners are dropped and never called, unlike support-v4, which notifies them as a drawer
     * slides, opens and closes.
     */
    public void addDrawerListener(DrawerListener listener) {
    }
}
