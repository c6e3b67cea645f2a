import com.wellelor.rule.CellSink;
import com.wellelor.rule.discrete.DigitRule;

// Grows a pattern with a DigitRule and prints a few generations as text.
public class Example {
    /**
     * Fills a 12 x 24 torus from three live cells and prints four generations.
     */
    public static void main(String[] args) {
        DigitRule rule = new DigitRule();
        rule.setSize(12, 24);
        // Rule 682 is 1010101010 in base 2: a cell lives when its 3 x 3 neighbourhood holds an odd number of live cells.
        rule.setRule(2, 1, "682");
        int[][] grid = rule.getCurrent();
        grid[5][11] = 1;
        grid[6][11] = 1;
        grid[6][12] = 1;

        // Must match the setSize arguments, because the sink writes picture[x][y] with x as the
        // row.
        char[][] picture = new char[12][24];
        // Any value other than 1 is drawn as '.'.
        CellSink drawer = (x, y, value) -> picture[x][y] = value == 1 ? '#' : '.';
        for (int generation = 1; generation <= 4; generation++) {
            rule.step(drawer);
            System.out.println("Generation " + generation);
            for (char[] row : picture) System.out.println(new String(row));
            System.out.println();
        }
    }
}
