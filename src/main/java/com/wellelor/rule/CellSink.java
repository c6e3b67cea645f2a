/*
 * Grid listener that is handed a cell's row, column and newly computed state.
 */
package com.wellelor.rule;

import com.wellelor.GridListener;

public interface CellSink extends GridListener {
    void accept(int x, int y, int value);
}
