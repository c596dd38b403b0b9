/*
 * Plays one paid slot spin plus any free spins it triggers, and builds a text report that models
 * the return of the bonus round. doSpin picks stops (gaffed or random), builds the visible window,
 * and records line, scatter, bonus-trigger and special-line results in a base SpinRecord. If that
 * record reports a bonus, it plays the won spins on the bonus strips, summing credits and
 * collection-symbol counts, and adds the collection multiplier on the last spin. calculate
 * enumerates every bonus stop combination to get a return for each collection count, then carries
 * state probabilities forward spin by spin. All configuration arrives through the setters and must
 * be set before either method runs.
 */
package com.h5g.math.games.loveu;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.EmptyOutcome;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.calculators.ScattersCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.List;

/**
 * Reel strips, paylines, RNG and reel and stop counts come from SlotEngine; this class holds only
 * the pay data and the bonus and collection parameters.
 */
public class LoveU extends SlotEngine {

    //Line Pays Data For Non-Scatters
    private short[][] pays;

    //Scatter Pays
    private short[][] scatterPays;

    //Line Plays Data For Scatters
    private EvalStruct[][][][][][] paytable;

    //Params
    private int bonusSymbolType; //symbol most likely to be from 0 to whatever the max symbol index is.
    private int specialLineIndex; //The special line, for now assuming it's just one of them
    private int specialLineExtraAward; //total awarded for hitting the special line
    private int collectionSymbol; //The symbol that you collect
    /**
     * Parallel to specialLineOfAKinds: the special-line loop in doSpin reads both arrays at the
     * same index.
     */
    private int[] specialLineTypes; // The types of special line parts
    private int[] specialLineOfAKinds; // The of a kinds required for the external symbols of the special line
    /**
     * calculate reads index 4 as the longest possible bonus, in spins.
     */
    private int[] bonusSpinAwards; //The awarded spins based on how many scatters you got.
    /**
     * Indexed by the total collected minus one; an entry of 1 or less adds nothing.
     */
    private int[] collectionMultipliers; //The multipliers of your collection

    @Override
    public EngineResponse doSpin(EngineRequest request) {
        EngineResponse response = new EngineResponse();

        /*
         * Base Game
         */
        int[] stops = request.getGaffe() != null
                ? ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips())
                : ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips());

        // The base game reads getReelStrips, while bonus spins and calculate read
        // getBonusReelStrips.
        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops
                , getReelStrips()
                , getNumberOfReels()
                , getNumberOfStops());

        SpinRecord baseSpin = new SpinRecord(stops);

        // The order matters: the special-line passes below change outcomes already held in
        // baseSpin, so every evaluation must be added first.
        baseSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow
                , request.getBet()
                , getPaylines()
                , getPaytable()
                , getPays()));

        baseSpin.addOutcomes(ScattersEvaluation.evaluate(visibleWindow
                , request.getBet()
                , getSymbols()
                , getBonusSymbolType() //assuming there's only 1 symbol type
                , getScatterPays()));

        baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow
                , getSymbols()
                , getBonusSymbolType()
                , getBonusSpinAwards()));

        // Each pass applies one special-line part to the same line index and award.
        for (int i = 0; i < getSpecialLineTypes().length; i++) {
            LinesEvaluation.modifySpecialLine(baseSpin
                    , request.getBet()
                    , getPaylines()
                    , getSpecialLineIndex()
                    , getSpecialLineTypes()[i]
                    , getSpecialLineOfAKinds()[i]
                    , getSpecialLineExtraAward());
        }

        response.addSpin(baseSpin);
        /*
         * Bonus Rounds
         */

        if (baseSpin.bonusTriggered()) {
            int numCollected = 0;
            // The running total starts with the base spin's scatter credits, so the final
            // multiplier also scales the scatter win.
            long cumulativeBonusMoney = baseSpin.getCreditsOfCertainOutcomeType(ScatterOutcome.class);
            for (int spin = 0; spin < baseSpin.getSpinsWon(); spin++) {
                // Gaffed bonus stops are chosen per spin index, so a gaffe can script each free
                // spin.
                stops = request.getGaffe() != null
                        ? ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), spin, getRng(), getNumberOfReels())
                        : ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());


                visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());

                SpinRecord bonusSpin = new SpinRecord(stops);
                bonusSpin.setIsBonus();


                // Free spins are judged on lines only: no scatter pays and no retrigger are
                // evaluated here.
                bonusSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow
                        , request.getBet()
                        , getPaylines()
                        , getPaytable()
                        , getPays()));

                cumulativeBonusMoney += bonusSpin.getCreditsWon();
                // The count keeps growing across all free spins and is never reset inside the
                // round.
                numCollected += VisibleWindow.countSymbolAppearances(visibleWindow, getCollectionSymbol());

                //Only count final multiplier

                if(spin == baseSpin.getSpinsWon()-1 && numCollected > 0 && getCollectionMultipliers()[numCollected-1] > 1){
                    // Example: multipliers {1, 2, 3}, 3 symbols collected and 100 credits won in
                    // the round. The index is 2, so the factor is 3, and 100 × (3 − 1) = 200 extra
                    // credits. The round then pays 300, three times its total.
                    EmptyOutcome emptyOutcome = new EmptyOutcome();
                    emptyOutcome.setCreditsValue(cumulativeBonusMoney*(getCollectionMultipliers()[numCollected-1]-1));

                    // Attached to the last bonus spin only, so the multiplier is paid once.
                    bonusSpin.addOutcome(emptyOutcome);
                }

                response.addSpin(bonusSpin);
            }
        }

        return response;
    }

    @Override
    public String calculate() {
        StringBuilder report = new StringBuilder();

        // Base-game hit table built from the base strips and the line paytable.
        report.append("BASE HIT PROBABILITIES:\n")
                .append(ArrayHelper.prettyPrintHitsTable(LinesCalculation.calculate(getNumberOfSymbols(), getMaxOfAKind(), getReelStrips(), getPaytable())));

        //assuming the same # of reels in the bonus reels as in the main game

        double[] PCollectionTransitions = new double[getReelStrips().length + 1];
        for (int i = 0; i < PCollectionTransitions.length; i++) {
            // Entry i is the chance that one bonus spin shows the collection symbol exactly i
            // times, for i from 0 to the number of base reels.
            PCollectionTransitions[i] = ScattersCalculation.pOfSymbolLandingNTimes(getCollectionSymbol(), getBonusReelStrips(), i, getNumberOfStops());
        }

        //VERY IMPORTANT NOTE:  This rtp application is only possible because there will be exactly one collection state transition, regardless of how the spins maps out.  This will need to be changed if that limitation changes.

        double[] RTPCollectionTransitions = new double[getReelStrips().length + 1];

        // cycle counts every bonus stop combination: for example, five strips of 100 stops give
        // 10^10 combinations.
        long cycle = 1;
        for (int reel = 0; reel < getBonusReelStrips().length; reel++) {
            cycle *= getBonusReelStrips()[reel].length;
        }

        // Starts at stop 0 on every reel; the loop below runs until iterateStops returns false.
        int[] stops = new int[getNumberOfReels()];

        // A unit bet on all lines; dividing by getMaxBet then gives return per max bet.
        Bet bet = new Bet();
        bet.setMultiplier(1);
        bet.setLinesPlayed(getPaylines().length);

        do {
            byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());
            List<Outcome> allBonusOutcomes = LinesEvaluation.evaluate(visibleWindow
                    , bet
                    , getPaylines()
                    , getPaytable()
                    , getPays());

            for(Outcome outcome : allBonusOutcomes){
                // Each win is weighted by 1/cycle and divided by the chance of its collection
                // count. Each entry is therefore the expected line return given that count, per
                // max bet. Example: a 50-credit win where that count has probability 0.1 adds
                // 50/cycle/0.1/maxBet.
                RTPCollectionTransitions[VisibleWindow.countSymbolAppearances(visibleWindow, getCollectionSymbol())] += (double)outcome.getCreditsValue()/ cycle / PCollectionTransitions[VisibleWindow.countSymbolAppearances(visibleWindow, getCollectionSymbol())] / getMaxBet();
            }
        } while (LinesCalculation.iterateStops(stops, getBonusReelStrips()));

        // Rows are total symbols collected, up to reels × most spins, and columns are spins 0 to
        // bonusSpinAwards[4].
        double stateProbBySpin[][] = new double[getReelStrips().length * getBonusSpinAwards()[4] + 1][getBonusSpinAwards()[4] + 1];
        double stateRTPBySpin[][] = new double[getReelStrips().length * getBonusSpinAwards()[4] + 1][getBonusSpinAwards()[4] + 1];
        // Before the first free spin, nothing has been collected, with certainty.
        stateProbBySpin[0][0] = 1;
        double rtpSum;
        double pSum;

        //dynamic programming of sorts.  Assuming you can start at state 0.
        for (int spin = 1; spin < getBonusSpinAwards()[4] + 1; spin++) {
            for (int toState = 0; toState < stateProbBySpin.length; toState++) {
                rtpSum = 0;
                pSum = 0;
                for (int fromState = 0; fromState < stateProbBySpin.length; fromState++) {
                    if (validStateTransition(fromState, toState)) {
                        // Chance of reaching toState = sum over earlier states of their chance
                        // times the chance of collecting exactly the difference this spin.
                        stateProbBySpin[toState][spin] += stateProbBySpin[fromState][spin - 1] * PCollectionTransitions[toState - fromState];
                        // Return so far in fromState plus this spin's return for the jump,
                        // weighted by the chance of that path.
                        rtpSum += (stateRTPBySpin[fromState][spin - 1] + RTPCollectionTransitions[toState - fromState]) * stateProbBySpin[fromState][spin - 1] * PCollectionTransitions[toState - fromState];
                        pSum += stateProbBySpin[fromState][spin - 1] * PCollectionTransitions[toState - fromState];
                    }
                }
                // Dividing by the chance of reaching toState gives the expected return given that
                // state; unreachable states get 0, which avoids dividing by zero.
                stateRTPBySpin[toState][spin] = pSum == 0 ? 0 : rtpSum / pSum;
            }
        }

        // Both tables have a row for each collection total and a column for each spin number.
        report.append("\nBONUS STATE PROBABILITIES BY SPIN:\n")
                .append(ArrayHelper.prettyPrintHitsTable(stateProbBySpin));
        report.append("\nBONUS STATE RTP BY SPIN:\n")
                .append(ArrayHelper.prettyPrintHitsTable(stateRTPBySpin));

        return report.toString();
    }

    public boolean validStateTransition(int state1, int state2) {
        // Only jumps of 0 to 5 collected symbols are allowed, and the jump size is the index into
        // both transition arrays.
        return state2 >= state1 && state2 - state1 <= 5;
    }

    /**
     * Getters return the stored arrays themselves, so changes by a caller alter this engine's
     * data.
     */
    public short[][] getPays() {
        return pays;
    }

    public short[][] getScatterPays() {
        return scatterPays;
    }

    public EvalStruct[][][][][][] getPaytable() {
        return paytable;
    }

    public int getBonusSymbolType() {
        return bonusSymbolType;
    }

    public int getSpecialLineIndex() {
        return specialLineIndex;
    }

    public int[] getSpecialLineTypes() {
        return specialLineTypes;
    }

    public int[] getSpecialLineOfAKinds() {
        return specialLineOfAKinds;
    }

    public int getSpecialLineExtraAward() {
        return specialLineExtraAward;
    }

    public int getCollectionSymbol() {
        return collectionSymbol;
    }

    public int[] getBonusSpinAwards() {
        return bonusSpinAwards;
    }

    public int[] getCollectionMultipliers() {
        return collectionMultipliers;
    }

    /**
     * Setters store the given reference without copying it.
     */
    public void setPays(short[][] pays) {
        this.pays = pays;
    }

    public void setScatterPays(short[][] scatterPays) {
        this.scatterPays = scatterPays;
    }

    public void setPaytable(EvalStruct[][][][][][] paytable) {
        this.paytable = paytable;
    }

    public void setBonusSymbolType(int bonusSymbolType) {
        this.bonusSymbolType = bonusSymbolType;
    }

    public void setSpecialLineIndex(int specialLineIndex) {
        this.specialLineIndex = specialLineIndex;
    }

    public void setSpecialLineTypes(int[] specialLineTypes) {
        this.specialLineTypes = specialLineTypes;
    }

    public void setSpecialLineOfAKinds(int[] specialLineOfAKinds) {
        this.specialLineOfAKinds = specialLineOfAKinds;
    }

    public void setSpecialLineExtraAward(int specialLineExtraAward) {
        this.specialLineExtraAward = specialLineExtraAward;
    }

    public void setCollectionSymbol(int collectionSymbol) {
        this.collectionSymbol = collectionSymbol;
    }

    public void setBonusSpinAwards(int[] bonusSpinAwards) {
        this.bonusSpinAwards = bonusSpinAwards;
    }

    public void setCollectionMultipliers(int[] collectionMultipliers) {
        this.collectionMultipliers = collectionMultipliers;
    }
}
