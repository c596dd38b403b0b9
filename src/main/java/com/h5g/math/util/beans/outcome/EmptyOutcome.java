package com.h5g.math.util.beans.outcome;

/**
 * Plain credits, such as the collection multiplier's extra.
 */
public class EmptyOutcome extends Outcome {
}
