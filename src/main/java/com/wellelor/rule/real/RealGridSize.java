/*
 * Adds no members to GridSize; AbstractRealGrid implements it as a marker type.
 */
package com.wellelor.rule.real;

import com.wellelor.GridSize;

public interface RealGridSize extends GridSize {
}
