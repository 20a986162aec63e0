/*
 * Serializable record of one transfer: its hash, sender and receiver, value, gas and fee figures,
 * status, time, confirmation flag, type, memo and block. Two receipts are equal exactly when their
 * transaction hashes match, whatever the other fields hold.
 */
package com.torsaren.wemixwallet.data;

import java.io.Serializable;
import java.math.BigInteger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransferTransactionReceipt implements Serializable {
    /**
     * Values for txType: 0 for a transaction, 1 for an internal one.
     */
    public static final int TXTYPE_TRANSACTION = 0;
    public static final int TXTYPE_INTERNAL_TRANSACTION = 1;
    public static final Companion Companion = new Companion(null);
    private String transactionHash;
    private String errorMessage;
    private String from;
    private String to;
    private BigInteger value;
    private BigInteger gasUsed;
    private BigInteger gasPrice;
    private BigInteger fee;
    private String status;
    private long timestamp;
    private boolean isConfirmed;
    private int txType;
    private String memo;
    private String blockHash;
    private BigInteger blockNumber;

    // Receipts are equal when their transaction hashes match (or are both missing)
    @Override
    public boolean equals(Object other) {
        boolean ret = true;
        if (!(other instanceof TransferTransactionReceipt)) {
            ret = false;
        } else {
            String key = this.transactionHash;
            String otherKey = ((TransferTransactionReceipt)other).transactionHash;
            // Two non-null hashes must be equal, or both must be null; a null hash never matches a
            // non-null one. Example: two receipts with null hashes and different values are equal.
            ret = key != null && otherKey != null && Intrinsics.areEqual(key, otherKey) || key == null && otherKey == null;
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Hashes only transactionHash, with null as 0, which keeps it in line with equals.
        return this.transactionHash != null ? this.transactionHash.hashCode() : 0;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
