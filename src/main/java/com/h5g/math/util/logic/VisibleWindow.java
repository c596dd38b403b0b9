/*
 * Builds the visible grid as [reel][row], reading each strip downward from its stop and wrapping
 * past its end. It also counts raw symbol ids in such a grid.
 */
package com.h5g.math.util.logic;

/**
 * The symbols on view at a set of stops.
 */
public class VisibleWindow {

    public static byte[][] generateVisibleWindow(int[] stops, byte[][] strips, int reels, int rows) {
        byte[][] window = new byte[reels][rows];
        for (int reel = 0; reel < reels; reel++) {
            for (int row = 0; row < rows; row++) {
                // A stop of 5 on a strip of length 6 with 3 rows shows indices 5, 0 and 1.
                window[reel][row] = strips[reel][(stops[reel] + row) % strips[reel].length];
            }
        }
        return window;
    }

    public static int countSymbolAppearances(byte[][] window, int symbol) {
        int count = 0;
        for (byte[] column : window) {
            for (byte cell : column) {
                if (cell == symbol) {
                    count++;
                }
            }
        }
        return count;
    }
}
