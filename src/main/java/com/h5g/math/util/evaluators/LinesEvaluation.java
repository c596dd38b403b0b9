package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.LineOutcome;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * Line wins of a window, the special line's extra, and the paytable they look up.
 */
public class LinesEvaluation {

    // Each played line (the first linesPlayed) pays what its five symbols evaluate to in the paytable
    public static List<Outcome> evaluate(byte[][] window, Bet bet, int[][] paylines, EvalStruct[][][][][][] paytable, short[][] pays) {
        List<Outcome> outcomes = new ArrayList<>();
        for (int line = 0; line < bet.getLinesPlayed(); line++) {
            int[] rows = paylines[line];
            for (EvalStruct eval : paytable[window[0][rows[0]]][window[1][rows[1]]][window[2][rows[2]]][window[3][rows[3]]][window[4][rows[4]]]) {
                long credits = (long) pays[eval.getSymbol()][eval.getOfAKind() - 1] * bet.getMultiplier();
                if (credits > 0) {
                    LineOutcome outcome = new LineOutcome(line, eval.getSymbol(), eval.getOfAKind());
                    outcome.setCreditsValue(credits);
                    outcomes.add(outcome);
                }
            }
        }
        return outcomes;
    }

    // A win on the special line of symbol type with at least ofAKind of it gets extraAward * multiplier more
    public static void modifySpecialLine(SpinRecord spin, Bet bet, int[][] paylines, int specialLineIndex, int type, int ofAKind, int extraAward) {
        for (Outcome outcome : spin.getOutcomes()) {
            if (outcome instanceof LineOutcome line && line.getLineIndex() == specialLineIndex
                    && line.getSymbol() == type && line.getOfAKind() >= ofAKind) {
                line.setCreditsValue(line.getCreditsValue() + (long) extraAward * bet.getMultiplier());
            }
        }
    }

    // For every five symbols, the first symbol and its run from the left (no wilds)
    public static EvalStruct[][][][][][] buildPaytable(int numberOfSymbols) {
        int n = numberOfSymbols;
        EvalStruct[][][][][][] paytable = new EvalStruct[n][n][n][n][n][];
        int[] s = new int[5];
        for (int i = 0; i < Math.pow(n, 5); i++) {
            for (int reel = 4, rest = i; reel >= 0; reel--, rest /= n) {
                s[reel] = rest % n;
            }
            int run = 1;
            while (run < 5 && s[run] == s[0]) {
                run++;
            }
            paytable[s[0]][s[1]][s[2]][s[3]][s[4]] = new EvalStruct[]{new EvalStruct(s[0], run)};
        }
        return paytable;
    }
}
