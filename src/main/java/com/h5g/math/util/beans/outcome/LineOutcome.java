/*
 * Records the payline, symbol and run length of a line win. modifySpecialLine matches on all three
 * before adding its extra. toString appends them to the base text, for example "LineOutcome
 * credits=40 line=2 symbol=0 ofAKind=4".
 */
package com.h5g.math.util.beans.outcome;

/**
 * A line win: which line, which symbol and how many of it.
 */
public class LineOutcome extends Outcome {

    private final int lineIndex;
    private final int symbol;
    private final int ofAKind;

    public LineOutcome(int lineIndex, int symbol, int ofAKind) {
        this.lineIndex = lineIndex;
        this.symbol = symbol;
        this.ofAKind = ofAKind;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public int getSymbol() {
        return symbol;
    }

    public int getOfAKind() {
        return ofAKind;
    }

    @Override
    public String toString() {
        return super.toString() + " line=" + lineIndex + " symbol=" + symbol + " ofAKind=" + ofAKind;
    }
}
