package com.wellelor;

/**
 * Holds the size, state count, neighbourhood radius and rule digits shared by every automaton.
 */
public abstract class Automaton {
    protected int rows;
    protected int columns;
    protected int states;
    protected int radius;
    protected int diameter;
    protected int[] ruleDigits;

    // The order matters: setRadius may read states, and parseRule reads states and diameter.
    public void setRule(int states, int radius, String rule) {
        this.states = states;
        setRadius(radius);
        parseRule(rule);
    }

    public void setSize(int rows, int columns) {
        setRows(rows);
        setColumns(columns);
    }

    protected abstract void setRows(int rows);

    protected void setColumns(int columns) {
        this.columns = columns;
    }

    protected abstract void parseRule(String rule);

    protected void setRadius(int radius) {
        this.radius = radius;
        // This is the window width: radius 1 gives 3 and radius 2 gives 5.
        diameter = 2 * radius + 1;
    }

    // Wraps an index onto 0..size-1, negative ones included, so the grid is a torus.
    protected int wrap(int index, int size) {
        // For example, wrap(-1, 9) is 8 and wrap(9, 9) is 0.
        return Math.floorMod(index, size);
    }
}
