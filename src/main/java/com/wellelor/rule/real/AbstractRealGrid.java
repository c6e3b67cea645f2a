package com.wellelor.rule.real;

import com.wellelor.Automaton;

import java.lang.reflect.Array;

public abstract class AbstractRealGrid extends Automaton implements RealGridSize {
    protected double[][] current;
    protected double[][] next;
    protected double[][] counts;

    @Override
    public void setRows(int rows) {
        if (this.rows != rows) {
            this.rows = rows;
            int[] dimensions = {rows, columns};
            current = (double[][]) Array.newInstance(double.class, dimensions);
            dimensions = new int[]{rows, columns};
            next = (double[][]) Array.newInstance(double.class, dimensions);
            dimensions = new int[]{rows, columns};
            counts = (double[][]) Array.newInstance(double.class, dimensions);
        }
    }

    @Override
    public void setColumns(int cols) {
        if (columns == cols) {
            return;
        }
        columns = cols;
        int[] dimensions = {rows, cols};
        current = (double[][]) Array.newInstance(double.class, dimensions);
        dimensions = new int[]{rows, cols};
        next = (double[][]) Array.newInstance(double.class, dimensions);
        dimensions = new int[]{rows, cols};
        counts = (double[][]) Array.newInstance(double.class, dimensions);
    }
}
