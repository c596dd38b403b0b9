package com.h5g.math.util;

/**
 * Text forms of the report's tables.
 */
public class ArrayHelper {

    // One row a line, row index first, values tab separated
    public static String prettyPrintHitsTable(double[][] table) {
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < table.length; row++) {
            text.append(row);
            for (double value : table[row]) {
                text.append('\t').append(value);
            }
            text.append('\n');
        }
        return text.toString();
    }
}
