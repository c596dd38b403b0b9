/*
 * Loads the LoveU engine from the loveu.json resource with Jackson and attaches a paytable built
 * from its symbol count. It then runs it from the command line. main either prints the calculate
 * report, or plays one round at multiplier 1 on every line, with forced stops when gaffe rows are
 * given. It prints each spin's stops and outcomes and the summed credits.
 */
package com.h5g.math.games.loveu;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.evaluators.LinesEvaluation;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the game server that loads LoveU, doing its part and no more. Arguments: "calculate" prints
 * the report; else each is a gaffe row of comma-separated stops (none: a random round).
 */
public class LoveUExample {

    public static LoveU load() throws IOException {
        LoveU game = new ObjectMapper().readValue(LoveUExample.class.getResource("/loveu.json"), LoveU.class);
        // The paytable is attached after deserialising; the tests also obtain the engine through
        // load, so they get the same setup.
        game.setPaytable(LinesEvaluation.buildPaytable(game.getNumberOfSymbols()));
        return game;
    }

    public static void main(String[] args) throws IOException {
        LoveU game = load();
        if (args.length > 0 && args[0].equals("calculate")) {
            System.out.print(game.calculate());
            return;
        }
        Bet bet = new Bet();
        bet.setMultiplier(1);
        bet.setLinesPlayed(game.getMaxBet());
        EngineRequest request = new EngineRequest();
        request.setBet(bet);
        if (args.length > 0) {
            // Each argument becomes one row, so "6,3,3,1,0" gives {6, 3, 3, 1, 0}; a non-numeric
            // entry throws NumberFormatException.
            request.setGaffe(Arrays.stream(args)
                    .map(row -> Arrays.stream(row.split(",")).mapToInt(Integer::parseInt).toArray())
                    .toArray(int[][]::new));
        }
        long total = 0;
        for (SpinRecord spin : game.doSpin(request).getSpins()) {
            System.out.println((spin.isBonus() ? "free" : "base") + " spin, stops " + Arrays.toString(spin.getStops()));
            spin.getOutcomes().forEach(outcome -> System.out.println("  " + outcome));
            // Credits are summed as long over every outcome of every spin, base and free alike.
            total += spin.getCreditsWon();
        }
        System.out.println("round total: " + total + " credits");
    }
}
