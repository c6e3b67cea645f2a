/*
 * Checks each discrete rule by stepping a randomly seeded 7 by 9 toroidal grid once. Each result
 * is compared with a value recomputed independently from the grid before the step. The helpers
 * rebuild the rule arithmetic from BigInteger digits and wrapped neighbourhood reads.
 */
package com.wellelor.rule;

import com.wellelor.rule.discrete.BaseRule;
import com.wellelor.rule.discrete.DigitRule;
import com.wellelor.rule.discrete.DiscreteAutomaton;
import com.wellelor.rule.discrete.TableRule;
import com.wellelor.rule.discrete.ThresholdRule;
import org.junit.Test;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Random;
import java.util.function.IntBinaryOperator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class DiscreteRulesTest {
    private static final int ROWS = 7;
    private static final int COLUMNS = 9;

    /**
     * The fixed seed makes every seeded grid and random rule the same on each run, so any failure
     * can be reproduced.
     */
    private final Random random = new Random(42);

    private void seed(DiscreteAutomaton rule, int states) {
        int[][] grid = rule.getCurrent();
        for (int i = 0; i < ROWS; i++)
            for (int j = 0; j < COLUMNS; j++)
                grid[i][j] = random.nextInt(states);
    }

    /**
     * Both indices wrap with floorMod to match the rule's torus, so cell(grid, -1, 9) reads
     * grid[6][0].
     */
    private static int cell(int[][] grid, int i, int j) {
        return grid[Math.floorMod(i, ROWS)][Math.floorMod(j, COLUMNS)];
    }

    /**
     * Sums the (2r+1) by (2r+1) window around (x, y), centre included; with radius 1 and 12
     * states, the sum ranges over 0..99.
     */
    private static int windowSum(int[][] grid, int x, int y, int radius) {
        int sum = 0;
        for (int i = -radius; i <= radius; i++)
            for (int j = -radius; j <= radius; j++)
                sum += cell(grid, x + i, y + j);
        return sum;
    }

    /**
     * Computes floor(number / states^place) mod states; for 682 in base 2, place 1 gives 341 mod 2
     * = 1.
     */
    private static int digit(BigInteger number, int states, int place) {
        return number.divide(BigInteger.valueOf(states).pow(place)).mod(BigInteger.valueOf(states)).intValue();
    }

    /**
     * The first digit appended is the most significant. A leading zero only shortens the number,
     * and digit() reads its missing high places as zero.
     */
    private BigInteger randomRule(int states, int places) {
        StringBuilder digits = new StringBuilder();
        for (int place = 0; place < places; place++) digits.append(Character.forDigit(random.nextInt(states), states));
        return new BigInteger(digits.toString(), states);
    }

    // Steps once and checks that the sink saw every cell, and getCurrent() then held, the value expected of it.
    private static void assertStep(DiscreteAutomaton rule, IntBinaryOperator expectedCell) {
        // The expected values are fixed before step runs, so they come from the pre-step grid even
        // if getCurrent() returns the same array afterwards.
        int[][] expected = new int[ROWS][COLUMNS];
        for (int i = 0; i < ROWS; i++)
            for (int j = 0; j < COLUMNS; j++)
                expected[i][j] = expectedCell.applyAsInt(i, j);
        int[][] received = new int[ROWS][COLUMNS];
        // A cell the sink never reports stays at -1, which no state equals, so the first assertion
        // fails on it.
        for (int[] row : received) Arrays.fill(row, -1);
        rule.step((CellSink) (x, y, value) -> received[x][y] = value);
        assertArrayEquals(expected, received);
        assertArrayEquals(expected, rule.getCurrent());
    }

    @Test
    public void digitRuleTakesTheRuleDigitAtTheNeighbourhoodSum() {
        DigitRule rule = new DigitRule();
        rule.setSize(ROWS, COLUMNS);
        // One hundred digits cover every window sum from 0 to 9 × 11 = 99.
        BigInteger number = randomRule(12, 100);
        rule.setRule(12, 1, number.toString());
        seed(rule, 12);
        int[][] grid = rule.getCurrent();
        assertStep(rule, (i, j) -> digit(number, 12, windowSum(grid, i, j, 1)));
    }

    @Test
    public void baseRuleReadsTheNeighbourhoodAsANumberInBaseStates() {
        BaseRule rule = new BaseRule();
        rule.setSize(ROWS, COLUMNS);
        // 19683 = 3^9 digits, one for each possible nine-cell neighbourhood.
        BigInteger number = randomRule(3, 19683);
        rule.setRule(3, 1, number.toString());
        seed(rule, 3);
        int[][] grid = rule.getCurrent();
        assertStep(rule, (i, j) -> {
            int place = 0;
            // Offsets run from (1, 1) down to (-1, -1), so the (1, 1) neighbour is the most
            // significant digit; a lone 1 at (-1, -1) gives place 1.
            for (int x = 1; x >= -1; x--)
                for (int y = 1; y >= -1; y--)
                    place = place * 3 + cell(grid, i + x, j + y);
            return digit(number, 3, place);
        });
    }

    @Test
    public void tableRuleReadsOneNumberPerCurrentState() {
        TableRule rule = new TableRule();
        rule.setSize(ROWS, COLUMNS);
        BigInteger[] numbers = new BigInteger[12];
        for (int state = 0; state < 12; state++) numbers[state] = randomRule(12, 100);
        rule.setRule(12, 1, String.join("-", Arrays.stream(numbers).map(BigInteger::toString).toArray(String[]::new)));
        seed(rule, 12);
        int[][] grid = rule.getCurrent();
        // The cell's current state selects which number's digits are read.
        assertStep(rule, (i, j) -> digit(numbers[grid[i][j]], 12, windowSum(grid, i, j, 1)));

        // Three states need three dash-separated numbers, so a rule with two is rejected.
        assertThrows(NumberFormatException.class, () -> rule.setRule(3, 1, "1-2"));
    }

    @Test
    public void thresholdRuleAdvancesWhenEnoughNeighboursHoldTheNextState() {
        ThresholdRule rule = new ThresholdRule();
        rule.setSize(ROWS, COLUMNS);
        rule.setRule(3, 1, "2");
        seed(rule, 3);
        int[][] grid = rule.getCurrent();
        assertStep(rule, (i, j) -> {
            // States wrap around, so state 2 advances to 0. The centre cell is counted too, but it
            // never equals its own successor.
            int successor = (grid[i][j] + 1) % 3;
            int count = 0;
            for (int x = -1; x <= 1; x++)
                for (int y = -1; y <= 1; y++)
                    if (cell(grid, i + x, j + y) == successor) count++;
            return count >= 2 ? successor : grid[i][j];
        });
    }

    @Test
    public void gridIsSizedRandomizedWithinStatesAndCleared() {
        DigitRule rule = new DigitRule();
        rule.setSize(ROWS, COLUMNS);
        rule.setRule(4, 1, "1");
        assertEquals(ROWS, rule.getCurrent().length);
        assertEquals(COLUMNS, rule.getCurrent()[0].length);
        // Fifty rounds check that every randomized value stays within 0..3 for four states.
        for (int round = 0; round < 50; round++) {
            rule.randomize();
            for (int[] row : rule.getCurrent())
                for (int value : row)
                    assertTrue(value >= 0 && value < 4);
        }
        rule.clear();
        assertArrayEquals(new int[ROWS][COLUMNS], rule.getCurrent());
    }
}
