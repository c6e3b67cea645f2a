/*
 * Applies a rule with one lookup row per current state: the next state is table[current
 * state][window sum], where the sum covers the square window with the centre included. neighborSum
 * slides the sum along a row using counts, and parseRule builds the table from one decimal number
 * per state.
 */
package com.wellelor.rule.discrete;

import java.math.BigInteger;
import java.util.Arrays;

public class TableRule extends DiscreteAutomaton {
    private int[][] table;

    // Slides the window from the previous cell's sum where possible.
    private int neighborSum(int i, int j) {
        int sum = 0;
        if (j != 0) {
            final int leftColumn = wrap(j - radius - 1, columns);
            final int rightColumn = wrap(j + radius, columns);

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
        // The largest possible sum, with every window cell at states-1; radius 1 and states 2 give
        // 9, so each row has 10 entries.
        final int tableWidth = diameter * diameter * (states - 1);
        table = new int[states][tableWidth + 1];
        String[] split = new String[states];
        Arrays.fill(split, "");
        try {
            for (int i = 0; i < states; i++) {
                for (int j = 0; j < tableWidth; j++) {
                    table[i][j] = 0;
                }
            }
            int index = 0;
            for (int k = 0; k < ruleString.length(); k++) {
                if (ruleString.charAt(k) == '-') {
                    // Parts are assigned to states in order; a missing part stays empty, and
                    // BigInteger rejects it.
                    if (k + 1 < ruleString.length()) index++;
                    continue;
                }
                split[index] = split[index].concat(String.valueOf(ruleString.charAt(k)));
            }
            for (int i = 0; i < states; i++) {
                String str = new BigInteger(split[i]).toString(states);
                for (int j = 0; j <= tableWidth; j++) {
                    // Digits are stored reversed, so table[i][k] is the place-k digit: "8-12" with
                    // states 2 becomes 1000 and 1100, which sets table[0][3], table[1][2] and
                    // table[1][3] to 1.
                    if (j < str.length()) table[i][str.length() - 1 - j] = Character.digit(str.charAt(j), states);
                }
            }
        } catch (IllegalArgumentException iae) {
            throw iae;
        }
    }

    @Override
    protected void computeCell(int x, int y) {
        int cur = current[x][y];
        int sum = neighborSum(x, y);
        next[x][y] = (sum >= 0 ? table[cur][sum] : 0);
    }
}
