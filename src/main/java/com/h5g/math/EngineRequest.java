package com.h5g.math;

import com.h5g.math.util.beans.Bet;

/**
 * One round's request: the bet and, for a forced round, the gaffe stops (row 0 base, row n + 1 free spin n).
 */
public class EngineRequest {

    private Bet bet;
    private int[][] gaffe;

    public Bet getBet() {
        return bet;
    }

    public void setBet(Bet bet) {
        this.bet = bet;
    }

    public int[][] getGaffe() {
        return gaffe;
    }

    public void setGaffe(int[][] gaffe) {
        this.gaffe = gaffe;
    }
}
