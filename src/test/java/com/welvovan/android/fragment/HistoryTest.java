/*
 * Checks that calculations reach the database and the History screen. A single calculation keeps
 * one row that is updated as keys are pressed. The list shows rows newest first with the date text
 * filled in, and tapping a row goes back to the calculator with that calculation loaded.
 */
package com.welvovan.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvovan.android.calculator.HistoryItem;
import com.welvovan.android.database.CalculationDatabase;
import com.welvovan.android.vcalc.AppTestCase;
import com.welvovan.android.vcalc.R;

import org.junit.Test;

import java.util.List;

public class HistoryTest extends AppTestCase {

    private ListView showHistory() {
        // Leaves two saved calculations, 12 + 3 = 15 and then 7 x 6 = 42, with the second one
        // newest.
        press("1 2 + 3 = 7 x 6 =");
        choose(R.string.nav_showHistory);
        return ((ListFragment) fragment()).getListView();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCalculationIsOneRowUpdatedAsItChanges() {
        press("1 2 + 3");
        // A row already exists before equals is pressed, so a calculation is saved while it is
        // still being entered.
        assertEquals(1, new CalculationDatabase(activity).getCalculations().size());
        press("=");
        List<HistoryItem> saved = new CalculationDatabase(activity).getCalculations();
        assertEquals(1, saved.size());
        assertEquals("12 + 3", saved.get(0).getCalculation());
        assertEquals("15", saved.get(0).getFinalValue());
        // A digit pressed after a result starts a new calculation and therefore a second row.
        press("7");
        assertEquals(2, new CalculationDatabase(activity).getCalculations().size());
    }

    @Test
    public void historyListsCalculationsNewestFirst() {
        ListView list = showHistory();
        assertEquals(2, list.getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("7 x 6", rowText(newest, R.id.history_calculation));
        assertEquals("42", rowText(newest, R.id.history_finalValue));
        assertFalse(rowText(newest, R.id.history_lastModifiedDate).isEmpty());
        assertEquals("15", rowText(list.getAdapter().getView(1, null, list), R.id.history_finalValue));
    }

    @Test
    public void tappingARowReloadsItsCalculation() {
        ListView list = showHistory();
        // Position 1 is the older row, 12 + 3, because the list is newest first.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Runs the tasks queued on the main looper, so work posted by the click happens before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment() instanceof CalculatorFragment);
        assertEquals("15", text(R.id.display));
        assertEquals("12 + 3", text(R.id.expression));
        // Equals after reloading gives 15 again, so the restored calculator state must produce
        // that result, not only the shown text.
        press("=");
        assertEquals("15", text(R.id.display));
    }
}
