/*
 * Immutable record of one saved calculation, holding its two operands, operator and result as
 * strings and its last-change time in epoch milliseconds, with helpers that format the calculation
 * and the time as display text.
 */
package com.welvovan.android.calculator;

import java.text.DateFormat;
import java.util.Date;

public class HistoryItem {
    private final String operand1;
    private final String operand2;
    private final String operation;
    private final String finalValue;
    private final long lastModified;

    public HistoryItem(String operand1, String operand2, String operation, String finalValue, long lastModified) {
        this.operand1 = operand1;
        this.operand2 = operand2;
        this.operation = operation;
        this.finalValue = finalValue;
        this.lastModified = lastModified;
    }

    public String getOperand1() {
        return operand1;
    }

    public String getOperand2() {
        return operand2;
    }

    public String getOperation() {
        return operation;
    }

    public String getCalculation() {
        // Trimming removes the padding left by empty parts: operand1 "7" with empty operation and
        // operand2 gives "7  " before the trim and "7" after it.
        return (operand1 + " " + operation + " " + operand2).trim();
    }

    public String getFinalValue() {
        return finalValue;
    }

    public String getLastModifiedDate() {
        // Formats the time with the default locale's date-and-time style and the default time
        // zone.
        return DateFormat.getDateTimeInstance().format(new Date(lastModified));
    }
}
