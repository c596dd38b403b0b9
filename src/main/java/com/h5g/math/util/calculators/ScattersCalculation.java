package com.h5g.math.util.calculators;

/**
 * Exact chance of a symbol's count in the window.
 */
public class ScattersCalculation {

    public static double pOfSymbolLandingNTimes(int symbol, byte[][] strips, int n, int rows) {
        // Distribution of the count over the reels so far, one reel convolved in at a time
        double[] total = {1};
        for (byte[] strip : strips) {
            double[] reel = new double[rows + 1];
            for (int stop = 0; stop < strip.length; stop++) {
                int count = 0;
                for (int row = 0; row < rows; row++) {
                    if (strip[(stop + row) % strip.length] == symbol) {
                        count++;
                    }
                }
                reel[count] += 1.0 / strip.length;
            }
            double[] next = new double[total.length + rows];
            for (int i = 0; i < total.length; i++) {
                for (int j = 0; j <= rows; j++) {
                    next[i + j] += total[i] * reel[j];
                }
            }
            total = next;
        }
        return n < total.length ? total[n] : 0;
    }
}
