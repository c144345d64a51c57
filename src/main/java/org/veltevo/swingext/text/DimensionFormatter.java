/*
 * Delegates all parsing and display to a DimensionFormat through InternationalFormatter, so
 * conversion rules live there.
 */
package org.veltevo.swingext.text;

import javax.swing.text.InternationalFormatter;

import org.veltevo.textext.DimensionFormat;

/**
 * Text formatter for java.awt.Dimension
 */
public class DimensionFormatter extends InternationalFormatter {

    public DimensionFormatter() {
        super(new DimensionFormat());
    }
}
