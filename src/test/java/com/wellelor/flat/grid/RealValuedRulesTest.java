/*
 * Checks that the flat and real rules parse a dash-separated pair of decimals and reject a rule
 * string whose second number is missing.
 */
package com.wellelor.flat.grid;

import com.wellelor.rule.real.RealRule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class RealValuedRulesTest {

    @Test
    public void flatRuleScalesTheFirstNumberByTheDiameter() {
        FlatRule rule = new FlatRule();
        rule.setSize(10, 1);
        rule.setRule(2, 2, "2.5-0.75");
        // Radius 2 gives diameter 5, and 2.5 / 5 = 0.5.
        assertEquals(0.5, rule.scaledFirst, 1e-12);
        assertEquals(0.75, rule.second, 1e-12);
        // A trailing dash leaves the second number empty, so parsing it fails.
        assertThrows(NumberFormatException.class, () -> rule.setRule(2, 2, "2.5-"));
    }

    @Test
    public void realRuleNeedsBothNumbers() {
        RealRule rule = new RealRule();
        rule.setSize(4, 6);
        rule.setRule(2, 1, "4.5-0.25");
        assertThrows(NumberFormatException.class, () -> rule.setRule(2, 1, "4.5"));
    }
}
