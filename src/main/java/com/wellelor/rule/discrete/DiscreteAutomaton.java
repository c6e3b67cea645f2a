/*
 * Double-buffered integer grid for discrete rules: step has the subclass fill next cell by cell in
 * row-major order, reports every value to the listener, then swaps the buffers so that next
 * becomes current. Resizing either dimension reallocates all buffers and discards the grid's
 * contents. randomize and clear only touch current.
 */
package com.wellelor.rule.discrete;

import com.wellelor.Automaton;
import com.wellelor.GridListener;
import com.wellelor.rule.CellSink;

import java.util.Random;

public abstract class DiscreteAutomaton extends Automaton implements DiscreteGridSize {
    protected int[][] current;
    protected int[][] next;
    protected int[][] counts;

    private void fillRandom() {
        Random rand = new Random();
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < columns; j++) {
                current[i][j] = 0;
                // About 30 in 101 cells draw a random state, which can itself be 0; the rest stay
                // 0.
                if (rand.nextInt(101) < 30) {
                    current[i][j] = rand.nextInt(states);
                }
            }
    }

    // Fills the top-left quadrant randomly and mirrors it into the other three.
    private void fillSymmetric() {
        Random rand = new Random();
        // With an odd size, the middle row or column lies outside these loops and keeps its
        // earlier values.
        for (int i = 0; i < rows / 2; i++)
            for (int j = 0; j < columns / 2; j++) {
                current[i][j] = 0;
                current[i][columns - 1 - j] = 0;
                current[rows - 1 - i][j] = 0;
                current[rows - 1 - i][columns - 1 - j] = 0;
                if (rand.nextInt(101) < 30) {
                    int r = rand.nextInt(states);
                    current[i][j] = r;
                    current[i][columns - 1 - j] = r;
                    current[rows - 1 - i][j] = r;
                    current[rows - 1 - i][columns - 1 - j] = r;
                }
            }
    }

    // Computes every cell into the next buffer, reports it, then swaps the buffers.
    public void step(GridListener cellConsumer) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // The listener must be a CellSink, since it is cast for every cell; subclass
                // caches in counts depend on this visiting order.
                computeCell(i, j);
                ((CellSink) cellConsumer).accept(i, j, next[i][j]);
            }
        }
        // After the swap the old current is overwritten in the next step, and getCurrent returns
        // whichever array is current at call time.
        final int[][] temp = next;
        next = current;
        current = temp;
    }

    protected abstract void computeCell(int i, int j);


    public void randomize() {
        // Values 91 to 99 pick the mirrored fill, about 9 times in 100.
        boolean symmetric = new Random().nextInt(100) > 90;
        if (symmetric) fillSymmetric();
        else fillRandom();
    }

    @Override
    public void setRows(int rows) {
        if (this.rows != rows) {
            this.rows = rows;
            current = new int[rows][columns];
            next = new int[rows][columns];
            counts = new int[rows][columns];
        }
    }

    @Override
    public void setColumns(int cols) {
        if (columns != cols) {
            columns = cols;
            current = new int[rows][columns];
            next = new int[rows][columns];
            counts = new int[rows][columns];
        }
    }

    public int[][] getCurrent() {
        return current;
    }

    public void clear() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                current[i][j] = 0;
            }
        }
    }
}
