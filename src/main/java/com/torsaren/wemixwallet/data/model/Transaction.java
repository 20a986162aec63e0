/*
 * Carries the parts of a transaction request as seven strings: ABI, sender, receiver, value, token
 * id, contract and params. It compares, hashes and prints them as values. The class declares no
 * constructor or setter, and its getters only read the fields.
 */
package com.torsaren.wemixwallet.data.model;

import java.util.Objects;

public final class Transaction {
    private String abi;
    private String from;
    private String to;
    private String value;
    private String tokenId;
    private String contract;
    private String params;

    public final String getAbi() {
        return abi;
    }

    public final String getContract() {
        return contract;
    }

    public final String getFrom() {
        return from;
    }

    public final String getParams() {
        return params;
    }

    public final String getTo() {
        return to;
    }

    public final String getTokenId() {
        return tokenId;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make
        // equality one-sided.
        if (!(o instanceof Transaction)) {
            return false;
        }
        Transaction transaction = (Transaction) o;
        return Objects.equals(abi, transaction.abi)
                && Objects.equals(from, transaction.from)
                && Objects.equals(to, transaction.to)
                && Objects.equals(value, transaction.value)
                && Objects.equals(tokenId, transaction.tokenId)
                && Objects.equals(contract, transaction.contract)
                && Objects.equals(params, transaction.params);
    }

    @Override
    public int hashCode() {
        // This uses the same fold as the other models. abi is multiplied by 31 six times and
        // params not at all, so swapping the values of two fields usually changes the hash. With
        // every field null the hash is 0.
        int result = Objects.hashCode(abi) * 31;
        result = (result + Objects.hashCode(from)) * 31;
        result = (result + Objects.hashCode(to)) * 31;
        result = (result + Objects.hashCode(value)) * 31;
        result = (result + Objects.hashCode(tokenId)) * 31;
        result = (result + Objects.hashCode(contract)) * 31;
        return Objects.hashCode(params) + result;
    }

    @Override
    public String toString() {
        return "Transaction(abi=" + abi + ", from=" + from + ", to=" + to + ", value=" + value
                + ", tokenId=" + tokenId + ", contract=" + contract + ", params=" + params + ")";
    }
}
