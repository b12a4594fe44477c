/*
 * Holds the calculator's two text lines, the main display and the expression above it, and copies
 * them into the views whenever either changes. The strings are kept in fields as well as in the
 * views, so a value set while no view exists is kept and shown once onCreateView runs, and the
 * texts come back when the view is rebuilt. loadHistoryItem clears the Calculator from
 * getInstance, sets it to a saved item's operands and operator, and shows that item's result.
 */
package com.welvovan.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvovan.android.calculator.Calculator;
import com.welvovan.android.calculator.HistoryItem;
import com.welvovan.android.vcalc.MainActivity;
import com.welvovan.android.vcalc.R;

public class CalculatorFragment extends Fragment {
    private String displayText = "0";
    private String expressionText = "";
    private TextView displayView;
    private TextView expressionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator, container, false);
        displayView = (TextView) view.findViewById(R.id.display);
        expressionView = (TextView) view.findViewById(R.id.expression);
        showTexts();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.nav_calculator));
    }

    public void setDisplayText(String text) {
        displayText = text;
        showTexts();
    }

    public void setExpressionText(String text) {
        expressionText = text;
        showTexts();
    }

    public void clearDisplay() {
        setDisplayText("0");
        setExpressionText("");
    }

    public void loadHistoryItem(HistoryItem item, Context ctx) {
        Calculator calc = Calculator.getInstance();
        calc.clear();
        calc.setState(item.getOperand1(), item.getOperand2(), item.getOperation());
        setDisplayText(item.getFinalValue());
        // For the item 12 + 3 = 15, the display shows "15" and the expression line shows "12 + 3".
        setExpressionText(item.getCalculation());
    }

    private void showTexts() {
        // displayView is null until onCreateView, so setters called before then only update the
        // fields; both views are looked up together there.
        if (displayView != null) {
            displayView.setText(displayText);
            expressionView.setText(expressionText);
        }
    }
}
