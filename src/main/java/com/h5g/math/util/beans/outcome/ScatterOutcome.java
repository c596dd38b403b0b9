package com.h5g.math.util.beans.outcome;

/**
 * A scatter pay.
 */
public class ScatterOutcome extends Outcome {
}
