package com.h5g.math.util.logic;

import java.util.Random;

/**
 * Stops for a spin: random, or forced from a gaffe (row 0 base, row n + 1 free spin n).
 */
public class ReelStops {

    public static int[] randomStops(Random rng, int reels, byte[][] strips) {
        int[] stops = new int[reels];
        for (int reel = 0; reel < reels; reel++) {
            stops[reel] = rng.nextInt(strips[reel].length);
        }
        return stops;
    }

    public static int[] gaffeBaseStops(int[][] gaffe, byte[][] strips) {
        return wrap(gaffe[0], strips);
    }

    // Free spins past the gaffe's rows are random
    public static int[] gaffeBonusStops(int[][] gaffe, byte[][] bonusStrips, int spin, Random rng, int reels) {
        return spin + 1 < gaffe.length ? wrap(gaffe[spin + 1], bonusStrips) : randomStops(rng, reels, bonusStrips);
    }

    private static int[] wrap(int[] row, byte[][] strips) {
        int[] stops = new int[row.length];
        for (int reel = 0; reel < row.length; reel++) {
            stops[reel] = Math.floorMod(row[reel], strips[reel].length);
        }
        return stops;
    }
}
