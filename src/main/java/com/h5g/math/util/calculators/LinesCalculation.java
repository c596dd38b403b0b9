package com.h5g.math.util.calculators;

import com.h5g.math.util.beans.EvalStruct;

/**
 * Exact line hit probabilities, from each reel's symbol frequencies.
 */
public class LinesCalculation {

    // Entry [symbol][ofAKind - 1] is the chance one line evaluates to it
    public static double[][] calculate(int numberOfSymbols, int maxOfAKind, byte[][] strips, EvalStruct[][][][][][] paytable) {
        double[][] freq = new double[strips.length][numberOfSymbols];
        for (int reel = 0; reel < strips.length; reel++) {
            for (byte symbol : strips[reel]) {
                freq[reel][symbol] += 1.0 / strips[reel].length;
            }
        }
        double[][] hits = new double[numberOfSymbols][maxOfAKind];
        int n = numberOfSymbols;
        for (int a = 0; a < n; a++)
            for (int b = 0; b < n; b++)
                for (int c = 0; c < n; c++)
                    for (int d = 0; d < n; d++)
                        for (int e = 0; e < n; e++) {
                            double p = freq[0][a] * freq[1][b] * freq[2][c] * freq[3][d] * freq[4][e];
                            for (EvalStruct eval : paytable[a][b][c][d][e]) {
                                hits[eval.getSymbol()][eval.getOfAKind() - 1] += p;
                            }
                        }
        return hits;
    }

    // Steps the stops to the next combination, last reel fastest; false after the last one
    public static boolean iterateStops(int[] stops, byte[][] strips) {
        for (int reel = stops.length - 1; reel >= 0; reel--) {
            if (++stops[reel] < strips[reel].length) {
                return true;
            }
            stops[reel] = 0;
        }
        return false;
    }
}
