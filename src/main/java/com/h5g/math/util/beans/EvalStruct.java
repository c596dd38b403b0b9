package com.h5g.math.util.beans;

/**
 * What one line's five symbols evaluate to: a symbol and how many of it in a row.
 */
public class EvalStruct {

    private final int symbol;
    private final int ofAKind;

    public EvalStruct(int symbol, int ofAKind) {
        this.symbol = symbol;
        this.ofAKind = ofAKind;
    }

    public int getSymbol() {
        return symbol;
    }

    public int getOfAKind() {
        return ofAKind;
    }
}
