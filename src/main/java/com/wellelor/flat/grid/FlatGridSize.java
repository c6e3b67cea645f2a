/*
 * Adds no members to GridSize; AbstractFlatGrid implements it as a marker type.
 */
package com.wellelor.flat.grid;

import com.wellelor.GridSize;

public interface FlatGridSize extends GridSize {
}
