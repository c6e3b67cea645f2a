/*
 * Applies a rule whose number, written in base states, holds one next-state digit per
 * neighbourhood pattern. weightedSum encodes the square window as a base-states number, one place
 * per cell in row-major order, and caches the code in counts so that neighbouring cells can derive
 * their codes by shifting. computeCell reads the matching digit.
 */
package com.wellelor.rule.discrete;

import java.math.BigInteger;

public class BaseRule extends DiscreteAutomaton {
    private int stride;
    private int base;
    private int weightScale;

    // Reads the neighbourhood as a number in base "states", reusing the previous cell's value where possible.
    private int weightedSum(int x, int y) {
        int weightedSum = 0;
        int weight = 1;
        int weightStride = stride;
        // Moving right, leftSum rebuilds the leaving column, whose row k sat at place base^k;
        // subtracting it and dividing by states shifts everything down one place, and the entering
        // column lands at stride·base^k.
        if (y != 0) {
            final int absoluteLeft = wrap(y - radius - 1, columns);
            final int absoluteRight = wrap(y + radius, columns);

            int leftSum = 0;
            for (int i = -radius; i <= radius; i++) {
                final int absoluteX = wrap(x + i, rows);
                leftSum += current[absoluteX][absoluteLeft] * weight;
                weight *= base;
                weightedSum += current[absoluteX][absoluteRight] * weightStride;
                weightStride *= base;
            }

            weightedSum += (counts[x][y - 1] - leftSum) / states;

        } else if (x != 0) {
            // At column 0 the window moves down instead: dividing by base drops the top row, and
            // the new bottom row enters at weightScale times its code.
            final int absoluteTop = wrap(x - radius - 1, rows);
            final int absoluteDown = wrap(x + radius, rows);

            int upSum = 0;
            for (int i = -radius; i <= radius; i++) {
                final int absoluteY = wrap(i, columns);
                upSum += current[absoluteTop][absoluteY] * weight;
                weightedSum += current[absoluteDown][absoluteY] * weight;
                weight *= this.states;
            }
            weightedSum = (counts[x - 1][y] - upSum) / base + weightScale * weightedSum;
        } else {
            for (int xx = -radius; xx <= radius; xx++) {
                final int absoluteX = wrap(xx, rows);

                for (int yy = -radius; yy <= radius; yy++) {
                    final int absoluteY = wrap(yy, columns);

                    weightedSum += current[absoluteX][absoluteY] * weight;
                    weight *= this.states;
                }
            }
        }

        // Cells must be computed row by row, left to right, so that counts already holds the left
        // or upper neighbour's code.
        counts[x][y] = weightedSum;
        return weightedSum;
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
    protected void setRadius(int radius) {
        super.setRadius(radius);
        // Codes reach states^(diameter²), which has to fit in an int; states 2 and radius 1 give
        // base 8, stride 4 and weightScale 64.
        base = (int) Math.pow(states, diameter);
        stride = base / states;
        weightScale = (int) Math.pow(base, diameter - 1);
    }

    @Override
    protected void computeCell(int x, int y) {
        int pos = ruleDigits.length - weightedSum(x, y) - 1;
        next[x][y] = (pos >= 0 && pos < ruleDigits.length ? ruleDigits[pos] : 0);
    }
}
