/*
 * Checks the LoveU engine, loaded once through LoveUExample.load, against forced and random
 * rounds, the calculate report, the special-line extra, lines played, gaffe wrapping and the
 * scatter-count distribution. play builds a multiplier-1 bet on the given lines. credits lists a
 * spin's outcome credits in order, which the asserts compare exactly.
 */
package com.h5g.math.games.loveu;

import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.EmptyOutcome;
import com.h5g.math.util.beans.outcome.LineOutcome;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.calculators.ScattersCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LoveUTest {

    // Base stops landing three scatters, three 0s on the special line 2 and three 1s on lines 1 and 5
    static final int[] BASE = {6, 3, 3, 1, 0};
    static LoveU game;

    @BeforeAll
    static void load() throws Exception {
        game = LoveUExample.load();
    }

    static List<SpinRecord> play(int lines, int[]... gaffe) {
        Bet bet = new Bet();
        bet.setMultiplier(1);
        bet.setLinesPlayed(lines);
        EngineRequest request = new EngineRequest();
        request.setBet(bet);
        // An empty varargs array becomes null, so a call with no rows requests a random round.
        request.setGaffe(gaffe.length > 0 ? gaffe : null);
        return game.doSpin(request).getSpins();
    }

    static List<Long> credits(SpinRecord spin) {
        return spin.getOutcomes().stream().map(Outcome::getCreditsValue).toList();
    }

    @Test
    void forcedRound() {
        int[] free = {9, 6, 5, 4, 6}; // five collection symbols and four 4s on line 3 (40)
        // Five free rows cover the five spins the base awards, so every free spin is forced.
        List<SpinRecord> spins = play(10, BASE, free, free, free, free, free);
        // special line: 5 + 20; scatter: 2 * total bet 10; then the bonus award
        assertEquals(List.of(5L, 25L, 5L, 20L, 0L), credits(spins.get(0)));
        assertEquals(5, spins.get(0).getSpinsWon());
        assertEquals(6, spins.size());
        // 25 collected: multiplier 5 on the scatter pay and the free spins' wins
        assertEquals((20 + 5 * 40) * 4, spins.get(5).getCreditsOfCertainOutcomeType(EmptyOutcome.class));
    }

    @Test
    void randomRound() {
        for (int round = 0; round < 1000; round++) {
            List<SpinRecord> spins = play(10);
            SpinRecord base = spins.get(0);
            assertFalse(base.isBonus());
            for (int reel = 0; reel < 5; reel++) {
                assertTrue(base.getStops()[reel] < game.getReelStrips()[reel].length);
            }
            // Each round must hold exactly the base spin plus the free spins it awarded.
            assertEquals(1 + base.getSpinsWon(), spins.size());
        }
    }

    @Test
    void report() {
        // The header match at position 0 leaves an empty first piece. The base hit table, the
        // bonus state table and the bonus RTP table follow in that order.
        String[] tables = game.calculate()
                .split("(BASE HIT PROBABILITIES|\nBONUS STATE PROBABILITIES BY SPIN|\nBONUS STATE RTP BY SPIN):\n");
        assertEquals(4, tables.length);
        double fiveZeros = 1;
        for (byte[] strip : game.getReelStrips()) {
            int zeros = 0;
            for (byte symbol : strip) {
                zeros += symbol == 0 ? 1 : 0;
            }
            fiveZeros *= (double) zeros / strip.length;
        }
        // Column 5 is five of a kind, because column 0 holds the row index. Row 0 must equal the
        // product of symbol 0's frequency on each strip.
        assertEquals(fiveZeros, table(tables[1])[0][5], 1e-15);
        double[][] states = table(tables[2]);
        // Column 0 is skipped; every later column must sum to 1 over all rows.
        for (int spin = 1; spin < states[0].length; spin++) {
            final int column = spin;
            assertEquals(1, Arrays.stream(states).mapToDouble(row -> row[column]).sum(), 1e-9);
        }
    }

    static double[][] table(String text) {
        return Arrays.stream(text.split("\n"))
                .map(row -> Arrays.stream(row.split("\t")).mapToDouble(Double::parseDouble).toArray())
                .toArray(double[][]::new);
    }

    @Test
    void specialLineOnlyForItsSymbolAtItsCountOnItsLine() {
        SpinRecord spin = new SpinRecord(BASE);
        int[][] wins = {{2, 0, 4}, {2, 0, 2}, {2, 1, 3}, {1, 0, 5}}; // line, symbol, of a kind
        for (int[] win : wins) {
            spin.addOutcome(new LineOutcome(win[0], win[1], win[2]));
        }
        Bet bet = new Bet();
        bet.setMultiplier(2);
        // Only the first win has the special line, the special symbol and a high enough count. The
        // asserted 40 is extraAward * 2 added to its starting zero, and the other three wins stay
        // at zero.
        LinesEvaluation.modifySpecialLine(spin, bet, game.getPaylines(), game.getSpecialLineIndex()
                , game.getSpecialLineTypes()[0], game.getSpecialLineOfAKinds()[0], game.getSpecialLineExtraAward());
        assertEquals(List.of(40L, 0L, 0L, 0L), credits(spin));
    }

    @Test
    void linesPastLinesPlayedDoNotPay() {
        // Line 1 only; the scatter pays 2 * total bet 2
        assertEquals(List.of(5L, 4L, 0L), credits(play(2, BASE).get(0)));
    }

    @Test
    void gaffeStopsWrapAndFreeSpinsPastTheRowsPlay() {
        // Negative and oversized stops are reduced with floorMod per strip length to land on BASE.
        // With only a base row given, the five free spins it triggers play at random stops.
        List<SpinRecord> spins = play(10, new int[]{26, -17, 23, 21, -20});
        assertArrayEquals(BASE, spins.get(0).getStops());
        assertEquals(6, spins.size());
    }

    @Test
    void symbolLandingNTimes() {
        double sum = 0;
        for (int n = 0; n <= 15; n++) {
            sum += ScattersCalculation.pOfSymbolLandingNTimes(game.getCollectionSymbol(), game.getBonusReelStrips(), n, 3);
        }
        assertEquals(1, sum, 1e-12);
        // Two rows of {7, 0, 0, 0} show a 7 at half the stops
        byte[][] strips = {{7, 0, 0, 0}, {7, 0, 0, 0}};
        // Each reel shows a 7 at 2 of its 4 stops. One 7 needs exactly one such reel, 2 * 0.5 *
        // 0.5 = 0.5, and two need both, 0.25.
        assertEquals(0.5, ScattersCalculation.pOfSymbolLandingNTimes(7, strips, 1, 2), 1e-12);
        assertEquals(0.25, ScattersCalculation.pOfSymbolLandingNTimes(7, strips, 2, 2), 1e-12);
    }
}
