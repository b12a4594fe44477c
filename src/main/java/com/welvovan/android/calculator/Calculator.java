/*
 * Keeps the state of one two-operand calculation as strings, builds it from key presses that
 * MainActivity routes here, evaluates it with doubles and formats the result. Every input method
 * changes operand1, operator or operand2 and then calls updateDisplay. updateDisplay pushes the
 * current entry and the expression to the calculator fragment and persists the state through
 * saveCalculation. databaseRowId ties successive saves to one database row until reset zeroes it,
 * so each new calculation gets its own row. The resultShown and operatorPressed flags decide
 * whether the next key continues, chains or restarts a calculation.
 */
package com.welvovan.android.calculator;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.welvovan.android.database.CalculationDatabase;
import com.welvovan.android.fragment.CalculatorFragment;
import com.welvovan.android.vcalc.MainActivity;

import java.util.Locale;

public class Calculator {
    /**
     * One shared instance holds the state across all button handlers, and the private constructor
     * stops other instances from being made.
     */
    private static Calculator INSTANCE = new Calculator();
    private String displayText = "";
    private String resultText = "";
    private String previousValue = "";
    private String operand1 = "";
    private String operand2 = "";
    private String operator = "";
    private String calculatedValue = "";
    /**
     * Zero means no row yet: saveCalculation inserts when it is zero and otherwise updates this
     * row.
     */
    private long databaseRowId;
    /**
     * True right after an operator key, so a second operator in a row replaces the first instead
     * of evaluating the pending expression.
     */
    private boolean operatorPressed = false;
    /**
     * True after a result is shown; the next digit then starts a new calculation, and +/- negates
     * previousValue.
     */
    private boolean resultShown = false;

    private Calculator(){
    }

    public static Calculator getInstance(){
        return INSTANCE;
    }

    private boolean negated = false;


    /**
     * Drops a zero fractional part and cuts longer fractions to eight digits, e.g. 2.0 becomes "2"
     * and 1/3 ("0.3333333333333333") becomes "0.33333333". Values in exponent form such as 1.0E10
     * are kept as String.valueOf gives them. The result is also stored in calculatedValue, which
     * saveCalculation writes.
     */
    private String formatNumber(double n) {
        String result = String.valueOf(n);
        try {
            if (result.indexOf("E") <= 0 && result.length() > 0) {
                String[] parts = result.split("\\.");
                if (parts.length > 0) {
                    if (parts[1].equalsIgnoreCase("0")) {
                        result = parts[0];
                    } else if (parts[1].length()>8){
                        result = parts[0].concat(".");
                        result = result.concat(parts[1].substring(0,8));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", e.getLocalizedMessage());
        }
        calculatedValue = result;
        return result;
    }

    /**
     * Returns the input unchanged when it is null or empty, so deleting from an empty operand does
     * nothing.
     */
    private String removeLastChar(String number) {
        String result = "";
        if (number != null && number.length() > 0) {
            result = number.substring(0, number.length() - 1);
        } else {
            result = number;
        }
        return result;
    }

    public void deleteDigit(Context ctx) {
        operatorPressed = false;
        resultShown = false;
        // With no operator yet, backspace trims operand1; otherwise it trims operand2. Once
        // operand2 is empty, the next delete removes the operator and leaves displayText as it
        // was.
        if (operator.length() == 0 && operand1.length() > 0) {
            operand1 = removeLastChar(operand1);
            displayText = operand1;
        } else if (operand2.length() > 0) {
            operand2 = removeLastChar(operand2);
            displayText = operand2;
        } else {
            operator = "";
        }
        updateDisplay(ctx);
    }

    public void appendDigit(String dig, Context ctx) {
        operatorPressed = false;
        try {
            // After =, a digit discards the finished calculation, including its row id, and begins
            // a new operand1.
            if (resultShown) {
                reset();
                operand1 = operand1.concat(dig);
                displayText = operand1;
                resultShown = false;
            } else {
                if (operator.length() == 0) {
                    // While the operand has no nonzero digit (empty, "0", "00"), the key "00"
                    // empties it rather than stacking zeros, and any other key is appended. Each
                    // operand is capped at ten characters, so an eleventh key is ignored.
                    if (operand1.isEmpty() || !operand1.matches(".*[1-9].*")) {
                        if (dig.equalsIgnoreCase("00")){
                            operand1 = "";
                        }else if (operand1.length() < 10) {
                            operand1 = operand1.concat(dig);
                        }
                    }else if (operand1.length() < 10) {
                        operand1 = operand1.concat(dig);
                    }
                    displayText = operand1;
                } else {
                    // The same rules as for operand1, applied to the second operand once an
                    // operator is set.
                    if (operand2.isEmpty() || !operand2.matches(".*[1-9].*")) {
                        if (dig.equalsIgnoreCase("00")){
                            operand2 = "";
                        }else if (operand2.length() < 10) {
                            operand2 = operand2.concat(dig);
                        }
                    }else if (operand2.length() < 10) {
                        operand2 = operand2.concat(dig);
                    }
                    displayText = operand2;
                }
            }
                updateDisplay(ctx);
        } catch (Exception e) {
            Log.e("EXCEPTION", e.toString());
        }
    }

    /**
     * Joins the parts present in order with single spaces, e.g. "12 + 3", "12 + " or "12 ". An
     * operator or operand2 is never shown without operand1, and an empty entry yields "0".
     */
    private String buildExpression() {
        String result = "";
        if (this.operand1.length() > 0) {
            result = String.format(Locale.ENGLISH, "%s ", this.operand1);
            if (this.operator.length() > 0) {
                result = result.concat(String.format(Locale.ENGLISH, "%s ", this.operator));
                if (this.operand2.length() > 0) {
                    result = result.concat(String.format(Locale.ENGLISH, "%s", this.operand2));
                }
            }
        }
        if (result.length() == 0)
            result = String.valueOf(0);

        return result;
    }

    /**
     * Relies on MainActivity having created its fragment. Every state change is written to the
     * database here, so one row tracks the calculation as it is typed.
     */
    private void updateDisplay(Context ctx) {
        CalculatorFragment frag  = MainActivity.getCalculatorFragment();
        frag.setDisplayText(this.displayText);
        frag.setExpressionText(buildExpression());
        saveCalculation(ctx);
    }

    /**
     * Replaces the three parts without touching the flags, the display or the database row.
     */
    public void setState(String opr1,String opr2, String op){
        this.operand1 = opr1;
        this.operand2 = opr2;
        this.operator = op;
    }

    /**
     * Unlike the other inputs, it clears the fragment directly and does not save. Because reset
     * zeroed databaseRowId, the next save inserts a fresh row.
     */
    public void clear() {
        operatorPressed = false;
        resultShown = false;
        reset();
        MainActivity.getCalculatorFragment().clearDisplay();

    }

    public void calculate(Context ctx) {
        try {
            resultShown = true;
            operatorPressed = false;
            // formatNumber sets calculatedValue before updateDisplay saves, so the stored row
            // includes the result.
            resultText = formatNumber(compute());
            displayText = resultText;
            updateDisplay(ctx);
            // Kept so that +/- pressed right after = can start a new calculation from the negated
            // result.
            previousValue = resultText;
            resultText = "";


        } catch (Exception e) {
            Log.e("EXCEPTION", e.getLocalizedMessage());
        }
    }


    /**
     * Parses operand1 first, so with no known operator the entry itself is the result. An
     * unparsable operand is logged and leaves the last value: "5 +" with an empty operand2 returns
     * 5, and an empty operand1 returns 0. Division by zero follows double arithmetic rather than
     * throwing.
     */
    private double compute() {
        double result = 0;
        try {
            result = Double.valueOf(operand1);
            switch (operator) {
                case "+":
                    result = Double.valueOf(operand1) + Double.valueOf(operand2);
                    break;
                case "-":
                    result = Double.valueOf(operand1) - Double.valueOf(operand2);
                    break;
                case "x":
                    result = Double.valueOf(operand1) * Double.valueOf(operand2);
                    break;
                case "÷":
                    result = Double.valueOf(operand1) / Double.valueOf(operand2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("Exception",e.getLocalizedMessage());
        }
        return result;
    }

    public void setOperationToCalculation(View view, Context ctx) {
        Button source = (Button) view;

        // Three cases: +/- after a result, any other key used as an operator, and +/- during
        // entry.
        if (resultShown && source.getText().toString().equalsIgnoreCase("+/-"))
        {
            reset();
            operand1 = toggleSign(previousValue);
            displayText = operand1;
        }else if (!source.getText().toString().equalsIgnoreCase("+/-")) {
            // An operator key with a pending operator evaluates it first and carries the result
            // on, e.g. "2 + 3" then "x" gives operand1 "5" with operator "x". Repeated operator
            // keys skip this and only swap the operator.
            if (operator.length() > 0 && !operatorPressed) {
                //Calculate
                String result = formatNumber(compute());
                reset();
                operand1 = result;
                displayText = operand1;
            }
            operatorPressed = true;
            operator = source.getText().toString();
            negated = false;
        } else {
            // +/- applies to the operand currently being typed.
            if (operator.length() != 0) {
                operand2 = toggleSign(operand2);
                displayText = operand2;
            } else {
                operand1 = toggleSign(operand1);
                displayText = operand1;
            }

        }
        resultShown = false;
        updateDisplay(ctx);
    }

    /**
     * Adds or strips a leading minus: "5" becomes "-5", and "-5" splits on '-' into "" and "5" and
     * becomes "5". "0" and empty strings are returned unchanged, and negated is set to match the
     * returned sign.
     */
    private String toggleSign(String number){
        negated = number.contains("-");
        if (!number.equalsIgnoreCase("0") && !number.isEmpty()) {
            if (number.contains("-")) {
                String[] components = number.split("-");
                if (components.length > 0) {
                    number = components[1];
                    negated = false;
                }
            } else {
                if (!negated) {
                    number = "-".concat(number);
                    negated = true;
                } else {
                    String[] components = number.split("-");
                    if (components.length > 0) {
                        number = components[1];
                        negated = false;
                    }
                }
            }
        }
        return number;
    }

    /**
     * Opens the database helper on each call. The first save of a calculation inserts and
     * remembers the new id, and later saves update that row by id.
     */
    private void saveCalculation(Context ctx) {
        ContentValues values = new ContentValues();
        values.put("operand1", operand1);
        values.put("operand2", operand2);
        values.put("operation", operator);
        values.put("calculatedValue", calculatedValue);

        CalculationDatabase db = new CalculationDatabase(ctx);
        if (databaseRowId == 0L) {
            databaseRowId = db.insertCalculation(values);
        } else {
            db.updateCalculation(values, Long.toString(databaseRowId));
        }
    }

    /**
     * Leaves resultShown, operatorPressed and previousValue alone; callers set the flags
     * themselves.
     */
    private void reset() {
        resultText = "";
        operand1 = "";
        operand2 = "";
        operator = "";
        displayText = "";
        calculatedValue = "";
        databaseRowId = 0;
        negated = false;
    }
}
