/*
 * Holds one spin's stops and an ordered list of outcomes that evaluators append to. The free-spin
 * count, the bonus trigger and the credit totals are all recomputed from that list on each call,
 * so outcome credits changed later are reflected in them. The stops array reference is stored as
 * passed.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.BonusOutcome;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * One spin: its stops and the outcomes it won.
 */
public class SpinRecord {

    private final int[] stops;
    private final List<Outcome> outcomes = new ArrayList<>();
    private boolean bonus;

    public SpinRecord(int[] stops) {
        this.stops = stops;
    }

    public void addOutcome(Outcome outcome) {
        outcomes.add(outcome);
    }

    public void addOutcomes(List<Outcome> outcomes) {
        this.outcomes.addAll(outcomes);
    }

    public void setIsBonus() {
        bonus = true;
    }

    public boolean isBonus() {
        return bonus;
    }

    public int[] getStops() {
        return stops;
    }

    public List<Outcome> getOutcomes() {
        return outcomes;
    }

    /**
     * Sums the spins of every BonusOutcome, so two awards of 5 give 10.
     */
    public int getSpinsWon() {
        return outcomes.stream().filter(o -> o instanceof BonusOutcome).mapToInt(o -> ((BonusOutcome) o).getSpins()).sum();
    }

    public boolean bonusTriggered() {
        return getSpinsWon() > 0;
    }

    public long getCreditsOfCertainOutcomeType(Class<? extends Outcome> type) {
        // isInstance matches subclasses, so passing Outcome.class totals every outcome.
        return outcomes.stream().filter(type::isInstance).mapToLong(Outcome::getCreditsValue).sum();
    }

    public long getCreditsWon() {
        return getCreditsOfCertainOutcomeType(Outcome.class);
    }
}
