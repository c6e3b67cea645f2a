/*
 * Applies a totalistic rule: the sum of the states in the square window around a cell, centre
 * included, picks a base-states digit of the rule number, counted from the least significant end.
 * neighborSum caches each sum in counts, so the next cell only adjusts it by one column or one
 * row.
 */
package com.wellelor.rule.discrete;

import java.math.BigInteger;

public class DigitRule extends DiscreteAutomaton {

    // Slides the window from the previous cell's sum where possible.
    private int neighborSum(int i, int j) {
        int sum = 0;
        if (j != 0) {
            final int leftColumn = wrap(j - radius - 1, columns);
            final int rightColumn = wrap(j + radius, columns);

            // Relies on the left cell having been computed earlier in the same step; at column 0
            // the cell above is used instead.
            sum = counts[i][j - 1];
            for (int k = -radius; k <= radius; k++) {
                final int newRow = wrap(i + k, rows);

                sum += current[newRow][rightColumn] - current[newRow][leftColumn];
            }
        } else if (i != 0) {
            final int topRow = wrap(i - radius - 1, rows);
            final int bottomRow = wrap(i + radius, rows);

            sum = counts[i - 1][j];
            for (int k = -radius; k <= radius; k++) {
                final int newColumn = wrap(k, columns);
                sum += current[bottomRow][newColumn] - current[topRow][newColumn];
            }

        } else {
            for (int k = -radius; k <= radius; k++) {
                final int newColumn = wrap(k, columns);

                for (int l = -radius; l <= radius; l++) {
                    final int newRow = wrap(l, rows);

                    sum += current[newRow][newColumn];
                }
            }
        }

        counts[i][j] = sum;
        return sum;
    }


    @Override
    protected void parseRule(String ruleString) {
        char[] ruleCharArray = new BigInteger(ruleString).toString(states).toCharArray();
        ruleDigits = new int[ruleCharArray.length];
        for (int counter = 0; counter < ruleCharArray.length; counter++) {
            ruleDigits[counter] = Character.digit(ruleCharArray[counter], states);
        }
    }

    @Override
    protected void computeCell(int x, int y) {
        // With states 2 and rule "6" (digits 110), sums 1 and 2 give 1 and every other sum gives
        // 0.
        int pos = ruleDigits.length - neighborSum(x, y) - 1;
        next[x][y] = (pos >= 0 ? ruleDigits[pos] : 0);
    }
}
