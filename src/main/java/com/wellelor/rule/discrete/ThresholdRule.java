/*
 * Cyclic rule: a cell advances to (state + 1) mod states when at least threshold cells in its
 * square window hold that successor state.
 */
package com.wellelor.rule.discrete;

public class ThresholdRule extends DiscreteAutomaton {
    private int threshold;


    @Override
    public void parseRule(String s) {
        this.threshold = Integer.parseInt(s);
    }

    @Override
    protected void computeCell(int x, int y) {
        int state = current[x][y];

        if (neighborCount(x, y) >= threshold) {
            state++;
            state %= states;
        }
        next[x][y] = state;
    }

    // Counts neighbours holding the successor state (wrapping to 0), stopping early once past the threshold.
    protected int neighborCount(int x, int y) {
        int result = 0;
        int cell = current[x][y];

        final int xMax = x + radius;
        final int yMax = y + radius;

        for (int i = x - radius; i <= xMax; i++) {
            // The result <= threshold test ends each row's scan early, so counts can hold a
            // partial count once the threshold is passed.
            for (int j = y - radius; result <= threshold && j <= yMax; j++) {
                // For the top state the successor wraps to 0: with states 3, a cell in state 2
                // looks for 0.
                if (cell != states - 1) {
                    if (current[wrap(i, rows)][wrap(j, columns)] == current[x][y] + 1) result++;
                } else {
                    if (current[wrap(i, rows)][wrap(j, columns)] == 0) result++;
                }
            }

        }
        counts[x][y] = result;
        return result;
    }
}
