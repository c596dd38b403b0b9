package com.h5g.math.util.beans;

/**
 * A bet: the multiplier on each of the first linesPlayed lines; the total bet is their product.
 */
public class Bet {

    private int multiplier;
    private int linesPlayed;

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public int getLinesPlayed() {
        return linesPlayed;
    }

    public void setLinesPlayed(int linesPlayed) {
        this.linesPlayed = linesPlayed;
    }
}
