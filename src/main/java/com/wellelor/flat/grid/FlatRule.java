/*
 * Turns a rule string of two '-'-separated decimals into a first value divided by the
 * neighbourhood diameter and a second value kept as it is.
 */
package com.wellelor.flat.grid;

import java.util.Arrays;

public class FlatRule extends AbstractFlatGrid {
    double scaledFirst;
    double second;

    @Override
    public void parseRule(String ruleString) {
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
        // diameter is read at parse time; "6-0.5" with diameter 3 gives scaledFirst 2.0 and second
        // 0.5.
        scaledFirst = Double.parseDouble(split[0]) / diameter;
        second = Double.parseDouble(split[1]);
    }

    @Override
    public void setRadius(int radius) {
        super.setRadius(radius);
    }
}
