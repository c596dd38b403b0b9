/*
 * Counts the window cells whose symbol maps to a given type through the symbols array. That count
 * becomes either a scatter pay or a free-spin award. Both index their table at count - 1, so a
 * count of zero yields an empty list, and a count past the table's length throws.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.outcome.BonusOutcome;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.List;

/**
 * Scatter pays and free spins, by how many cells show a symbol of the scatter's type.
 */
public class ScattersEvaluation {

    public static List<Outcome> evaluate(byte[][] window, Bet bet, int[] symbols, int type, short[][] scatterPays) {
        int n = count(window, symbols, type);
        // Pays times the total bet
        long credits = n > 0 ? (long) scatterPays[type][n - 1] * bet.getMultiplier() * bet.getLinesPlayed() : 0;
        // A zero or negative pay returns an empty list rather than a zero-credit outcome.
        if (credits <= 0) {
            return List.of();
        }
        ScatterOutcome outcome = new ScatterOutcome();
        outcome.setCreditsValue(credits);
        return List.of(outcome);
    }

    public static List<Outcome> evaluateBonus(byte[][] window, int[] symbols, int type, int[] bonusSpinAwards) {
        int n = count(window, symbols, type);
        return n > 0 && bonusSpinAwards[n - 1] > 0 ? List.of(new BonusOutcome(bonusSpinAwards[n - 1])) : List.of();
    }

    private static int count(byte[][] window, int[] symbols, int type) {
        int n = 0;
        for (byte[] column : window) {
            for (byte cell : column) {
                // The cell value indexes symbols, so a symbol id is first mapped to its type.
                if (symbols[cell] == type) {
                    n++;
                }
            }
        }
        return n;
    }
}
