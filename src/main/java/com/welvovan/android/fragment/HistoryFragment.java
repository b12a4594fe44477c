/*
 * Lists saved calculations from CalculationDatabase and passes a tapped one to MainActivity to
 * reload. loadHistory must run before the activity is created, because onActivityCreated builds
 * the adapter from the items field. A tap looks up that same list by position, so rows and items
 * stay in step.
 */
package com.welvovan.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.welvovan.android.calculator.HistoryAdapter;
import com.welvovan.android.calculator.HistoryItem;
import com.welvovan.android.database.CalculationDatabase;
import com.welvovan.android.vcalc.MainActivity;
import com.welvovan.android.vcalc.R;

import java.util.List;

public class HistoryFragment extends ListFragment {
    private List<HistoryItem> items;

    public void loadHistory(Context ctx) {
        items = new CalculationDatabase(ctx).getCalculations();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(new HistoryAdapter(getActivity(), R.layout.history_row, items));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.nav_showHistory));
    }

    /**
     * position indexes items directly, which works only because the adapter was built from this
     * same list.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((MainActivity) getActivity()).loadCalculation(items.get(position));
    }
}
