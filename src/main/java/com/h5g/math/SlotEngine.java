package com.h5g.math;

import java.util.Random;

/**
 * Base of a slot engine: the strips, lines and symbol types read from the math config.
 */
public abstract class SlotEngine {

    private final Random rng = new Random();
    private byte[][] reelStrips;
    private byte[][] bonusReelStrips;
    private int[][] paylines; //row on each reel, one entry a line
    private int[] symbols; //the type of each symbol
    private int numberOfStops; //rows on view

    public abstract EngineResponse doSpin(EngineRequest request);

    public abstract String calculate();

    public int getNumberOfReels() {
        return reelStrips.length;
    }

    public int getNumberOfSymbols() {
        return symbols.length;
    }

    public int getMaxOfAKind() {
        return reelStrips.length;
    }

    // All lines at multiplier 1
    public int getMaxBet() {
        return paylines.length;
    }

    public Random getRng() {
        return rng;
    }

    public byte[][] getReelStrips() {
        return reelStrips;
    }

    public byte[][] getBonusReelStrips() {
        return bonusReelStrips;
    }

    public int[][] getPaylines() {
        return paylines;
    }

    public int[] getSymbols() {
        return symbols;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public void setReelStrips(byte[][] reelStrips) {
        this.reelStrips = reelStrips;
    }

    public void setBonusReelStrips(byte[][] bonusReelStrips) {
        this.bonusReelStrips = bonusReelStrips;
    }

    public void setPaylines(int[][] paylines) {
        this.paylines = paylines;
    }

    public void setSymbols(int[] symbols) {
        this.symbols = symbols;
    }

    public void setNumberOfStops(int numberOfStops) {
        this.numberOfStops = numberOfStops;
    }
}
