/*
 * Checks DimensionFormat in both directions, including an upper-case X with no spaces. Also checks
 * that text which does not parse leaves the parse position at 0 with the error index set there.
 */
package org.veltevo.textext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.text.ParsePosition;

import org.junit.Test;

public class DimensionFormatTest {

    private final DimensionFormat format = new DimensionFormat();

    @Test
    public void formatsAndParsesADimension() throws Exception {
        assertEquals("640 x 480", format.format(new Dimension(640, 480)));
        assertEquals(new Dimension(800, 600), format.parseObject("800X600"));
    }

    @Test
    public void refusesTextThatIsNoDimension() {
        ParsePosition position = new ParsePosition(0);
        // The ParsePosition form returns null rather than throwing.
        assertNull(format.parseObject("wide", position));
        assertEquals(0, position.getIndex());
        assertEquals(0, position.getErrorIndex());
    }
}
