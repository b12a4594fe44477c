/*
 * Drives the calculator through its on-screen keys and checks the display: chained operators,
 * repeated equals, decimal limits, the ten-digit entry limit, sign toggling, delete and clear.
 */
package com.welvovan.android.calculator;

import static org.junit.Assert.assertEquals;

import com.welvovan.android.vcalc.AppTestCase;
import com.welvovan.android.vcalc.R;

import org.junit.Test;

public class CalculatorTest extends AppTestCase {

    private void assertShows(String display) {
        assertEquals(display, text(R.id.display));
    }

    @Test
    public void calculatesWithOperatorAndEquals() {
        press("1 2 + 3 =");
        assertShows("15");
        assertEquals("12 + 3", text(R.id.expression));
        press("7 =");
        assertShows("7");
        // An operator followed at once by equals leaves the shown value unchanged.
        press("+ =");
        assertShows("7");
    }

    @Test
    public void resultsKeepAtMostEightDecimals() {
        press("1 0 ÷ 4 =");
        assertShows("2.5");
        press("1 ÷ 3 =");
        // 10 ÷ 4 shows no trailing zeros, while 1 ÷ 3 stops after eight decimals.
        assertShows("0.33333333");
    }

    @Test
    public void secondOperatorComputesRunningResult() {
        press("2 + 3 x");
        assertShows("5");
        press("4 =");
        assertShows("20");
    }

    @Test
    public void entryTakesTenDigitsAndNoLeadingDoubleZero() {
        // The eleventh digit is ignored once ten digits have been entered.
        press("1 2 3 4 5 6 7 8 9 0 1");
        assertShows("1234567890");
        // "00" on an empty entry adds nothing, so only 5 shows; after a digit it appends two
        // zeros, giving 500.
        press("C 00 5");
        assertShows("5");
        press("00");
        assertShows("500");
    }

    @Test
    public void signTogglesOnOperandAndOnShownResult() {
        press("5 +/-");
        assertShows("-5");
        press("+/-");
        assertShows("5");
        press("+ 3 +/-");
        assertShows("-3");
        press("=");
        assertShows("2");
        press("+/-");
        assertShows("-2");
    }

    @Test
    public void clearStartsAnUnsignedEntry() {
        // Clear resets the sign, so +/- after 7 gives -7; if the earlier minus had carried over,
        // the toggle would give 7.
        press("5 +/- C 7 +/-");
        assertShows("-7");
        // Deleting every digit still leaves an entry that takes a sign: 8 then +/- gives -8.
        press("DEL DEL 8 +/-");
        assertShows("-8");
    }

    @Test
    public void deleteRemovesLastDigitAndClearEmptiesTheScreen() {
        press("1 2 3 DEL");
        assertShows("12");
        press("C");
        assertShows("0");
        assertEquals("", text(R.id.expression));
        press("=");
        assertShows("0");
    }
}
