/*
 * Maps each supported token contract operation to its contract function name, read through
 * getFunction().
 */
package com.torsaren.wemixwallet.data.source;

public enum FunctionType {
     TRANSFER("transfer"),TRANSFER_FROM("transferFrom"); // Contract Function....

    private final String function;
    FunctionType(String function) {
        this.function = function;
    }

    public final String getFunction() {
        return function;
    }
}
