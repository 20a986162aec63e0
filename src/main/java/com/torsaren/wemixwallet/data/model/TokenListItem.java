/*
 * Holds one token entry as five strings, read only through getters, with value equality over all
 * of them. equals, hashCode and toString cover the same five fields in the same order, so two
 * equal items also hash alike.
 */
package com.torsaren.wemixwallet.data.model;

import java.util.Objects;

public final class TokenListItem {
    private String alias;
    private String contract;
    private String icon;
    private String symbol;
    private String decimal;

    public final String getAlias() {
        return alias;
    }

    public final String getContract() {
        return contract;
    }

    public final String getDecimal() {
        return decimal;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getSymbol() {
        return symbol;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TokenListItem)) {
            return false;
        }
        TokenListItem item = (TokenListItem) o;
        return Objects.equals(alias, item.alias)
                && Objects.equals(contract, item.contract)
                && Objects.equals(icon, item.icon)
                && Objects.equals(symbol, item.symbol)
                && Objects.equals(decimal, item.decimal);
    }

    @Override
    public int hashCode() {
        // The hash adds each field's hash to a running sum and multiplies the sum by 31; decimal
        // is added last and not multiplied. A null field counts as 0, so with alias "a" (hash 97)
        // and every other field null the result is 97·31⁴ = 89581537.
        int result = Objects.hashCode(alias) * 31;
        result = (result + Objects.hashCode(contract)) * 31;
        result = (result + Objects.hashCode(icon)) * 31;
        result = (result + Objects.hashCode(symbol)) * 31;
        return Objects.hashCode(decimal) + result;
    }

    @Override
    public String toString() {
        return "TokenListItem(alias=" + alias + ", contract=" + contract + ", icon=" + icon
                + ", symbol=" + symbol + ", decimal=" + decimal + ")";
    }
}
