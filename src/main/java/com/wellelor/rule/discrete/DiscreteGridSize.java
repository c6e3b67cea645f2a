/*
 * Adds no members to GridSize; DiscreteAutomaton implements it as a marker type.
 */
package com.wellelor.rule.discrete;

import com.wellelor.GridSize;

public interface DiscreteGridSize extends GridSize {
}
