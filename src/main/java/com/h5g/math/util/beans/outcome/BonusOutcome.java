/*
 * Carries a free-spin count that SpinRecord.getSpinsWon sums; its credits stay zero unless set.
 */
package com.h5g.math.util.beans.outcome;

/**
 * Free spins won.
 */
public class BonusOutcome extends Outcome {

    private final int spins;

    public BonusOutcome(int spins) {
        this.spins = spins;
    }

    public int getSpins() {
        return spins;
    }

    @Override
    public String toString() {
        return super.toString() + " spins=" + spins;
    }
}
