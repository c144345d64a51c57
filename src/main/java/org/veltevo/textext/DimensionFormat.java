/*
 * A java.text.Format that writes a Dimension as width, " x ", height and parses that form back,
 * starting at a given position.
 */
package org.veltevo.textext;

import java.awt.Dimension;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Format for java.awt.Dimension, written as "640 x 480"
 */
public class DimensionFormat extends Format {

    /**
     * Each side is 1 to 9 digits, so Integer.parseInt cannot overflow. Spaces around the x are
     * optional and the x may be upper case, so "800X600" parses.
     */
    private static final Pattern DIMENSION = Pattern.compile("(\\d{1,9}) *[xX] *(\\d{1,9})");

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // Any object that is not a Dimension throws ClassCastException here.
        Dimension dimension = (Dimension) obj;
        return toAppendTo.append(dimension.width).append(" x ").append(dimension.height);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        Matcher matcher = DIMENSION.matcher(source).region(pos.getIndex(), source.length());
        // lookingAt anchors the match at the region start but allows trailing text. On failure the
        // index stays put and the error index is set to it: "wide" from 0 leaves both at 0.
        if (!matcher.lookingAt()) {
            pos.setErrorIndex(pos.getIndex());
            return null;
        }
        pos.setIndex(matcher.end());
        return new Dimension(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
    }
}
