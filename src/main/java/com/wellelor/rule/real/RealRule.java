/*
 * Parses a rule string of two '-'-separated decimals, dividing the first by the number of cells in
 * the window and keeping the second as it is.
 */
package com.wellelor.rule.real;

import java.util.Arrays;

public class RealRule extends AbstractRealGrid {
    private double second;
    private double scaledFirst;

    @Override
    protected void parseRule(String ruleString) {
        String[] split = new String[2];
        Arrays.fill(split, "");
        int index = 0;
        for (int counter = 0; counter < ruleString.length(); counter++) {
            if (ruleString.charAt(counter) == '-') {
                if (counter + 1 < ruleString.length()) index++;
                continue;
            }
            split[index] = split[index].concat(String.valueOf(ruleString.charAt(counter)));
        }
        // With diameter 3, "9-0.5" gives scaledFirst 1.0 and second 0.5.
        scaledFirst = Double.parseDouble(split[0]) / Math.pow(diameter, 2.0);
        second = Double.parseDouble(split[1]);
    }
}
