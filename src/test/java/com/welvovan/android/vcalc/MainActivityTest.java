/*
 * Checks MainActivity's frame around the calculator: the start screen, opening and closing the
 * drawer, each drawer item showing its screen and toolbar title, and the feedback and rating items
 * starting the expected intents.
 */
package com.welvovan.android.vcalc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.welvovan.android.fragment.AboutFragment;
import com.welvovan.android.fragment.CalculatorFragment;
import com.welvovan.android.fragment.HistoryFragment;

import org.junit.Test;

import java.util.ArrayList;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsOnCalculatorScreenWithToolbarAndDrawer() {
        assertTrue(fragment() instanceof CalculatorFragment);
        assertEquals("0", text(R.id.display));
        assertEquals("Calculator", title());
        assertFalse(drawerOpen());
    }

    @Test
    public void drawerOpensAndClosesAndEachScreenSetsItsTitle() {
        press("7");
        openDrawer();
        assertTrue(drawerOpen());
        // Back closes an open drawer instead of leaving the activity.
        activity.onBackPressed();
        assertFalse(drawerOpen());

        choose(R.string.nav_showHistory);
        assertFalse(drawerOpen());
        assertTrue(fragment() instanceof HistoryFragment);
        assertEquals("History", title());

        choose(R.string.nav_calculator);
        assertEquals("Calculator", title());
        // The display still shows 7 after a visit to History, so the calculator's text survives
        // switching screens.
        assertEquals("7", text(R.id.display));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        choose(R.string.nav_about);
        assertTrue(fragment() instanceof AboutFragment);
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText matches substrings ignoring case, so this finds the view whose text
        // contains the name and version.
        fragment().getView().findViewsWithText(shown, "EasyCal 1.0", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertEquals("About", title());
    }

    @Test
    public void feedbackOpensEmailChooser() {
        choose(R.string.nav_feedback);
        // The started intent is a chooser, and the mail intent it offers travels in its
        // EXTRA_INTENT extra.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"App Team<feedback@mail.example>"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("EasyCal - Android Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStorePageOrElseItsWebPage() {
        choose(R.string.nav_rating);
        // By default Robolectric starts an intent even when no activity resolves it, so the first
        // choice, the store link, is recorded.
        assertEquals("market://details?id=com.welvovan.android.vcalc", shadowOf(activity).getNextStartedActivity().getDataString());

        String webPage = "http://play.google.com/store/apps/details?id=com.welvovan.android.vcalc";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // Only the web link now has a handler that resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        // With activity checking on, starting the unresolved store link fails, so the second try
        // must fall back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        choose(R.string.nav_rating);
        assertEquals(webPage, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
