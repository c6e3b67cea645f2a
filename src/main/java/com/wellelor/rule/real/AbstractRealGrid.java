/*
 * Keeps current, next and count buffers as double matrices for real-valued rules; changing either
 * dimension replaces all three with zero-filled arrays sized by the present rows and columns.
 */
package com.wellelor.rule.real;

import com.wellelor.Automaton;

public abstract class AbstractRealGrid extends Automaton implements RealGridSize {
    protected double[][] current;
    protected double[][] next;
    protected double[][] counts;

    @Override
    public void setRows(int rows) {
        if (this.rows != rows) {
            this.rows = rows;
            // Uses the existing column count, so sizing both dimensions needs both setters.
            current = new double[rows][columns];
            next = new double[rows][columns];
            counts = new double[rows][columns];
        }
    }

    @Override
    public void setColumns(int cols) {
        if (columns == cols) {
            return;
        }
        columns = cols;
        current = new double[rows][cols];
        next = new double[rows][cols];
        counts = new double[rows][cols];
    }
}
