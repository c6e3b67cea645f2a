/*
 * Keeps one-dimensional double buffers for current, next and count values; setRows replaces all
 * three with zero-filled arrays only when the row count changes.
 */
package com.wellelor.flat.grid;

import com.wellelor.Automaton;

public abstract class AbstractFlatGrid extends Automaton implements FlatGridSize {
    protected double[] current;
    protected double[] next;
    protected double[] counts;

    @Override
    protected void setRows(int rows) {
        if (this.rows != rows) {
            this.rows = rows;
            current = new double[this.rows];
            next = new double[this.rows];
            counts = new double[this.rows];
        }
    }
}
