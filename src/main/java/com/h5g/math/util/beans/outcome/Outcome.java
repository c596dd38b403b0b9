/*
 * Base of every win, holding a credit amount that starts at zero; the setter overwrites it, as
 * modifySpecialLine does to add extras.
 */
package com.h5g.math.util.beans.outcome;

/**
 * A win of a spin, in credits.
 */
public abstract class Outcome {

    private long creditsValue;

    public long getCreditsValue() {
        return creditsValue;
    }

    public void setCreditsValue(long creditsValue) {
        this.creditsValue = creditsValue;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " credits=" + creditsValue;
    }
}
