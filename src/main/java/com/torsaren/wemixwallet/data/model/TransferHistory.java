/*
 * Stores one transfer record as a Room entity, keyed by its nonce. The record holds the token
 * symbol, both parties, the amount, block and transaction hashes, gas and fee figures, status and
 * a date. Every field is final and set once through the constructor, and only getters are exposed.
 * Amounts, block numbers and gas figures are kept as strings, and date is the only numeric column.
 * equals and hashCode use all fifteen fields, not just the key, so two records with the same nonce
 * but a different status are unequal objects.
 */
package com.torsaren.wemixwallet.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * Without a tableName, Room names the table after the class.
 */
@Entity
public final class TransferHistory {
    @ColumnInfo(name = "symbol")
    private final String symbol;
    @ColumnInfo
    private final String from;
    @ColumnInfo
    private final String to;
    @ColumnInfo(name = "amount")
    private final String amount;
    @ColumnInfo(name = "transaction_hash")
    private final String transactionHash;
    @ColumnInfo(name = "block_hash")
    private final String blockHash;
    @ColumnInfo(name = "block_number")
    private final String blockNumber;
    /**
     * This is the only non-string column, and this class does not fix its unit, so every writer
     * and reader must agree on it.
     */
    @ColumnInfo
    private final long date;
    @ColumnInfo(name = "contract_address")
    private final String contractAddress;
    @ColumnInfo(name = "cumulative_gas_used")
    private final String cumulativeGasUsed;
    /**
     * Stored independently of cumulativeGasUsed: the constructor does not derive one from the
     * other, so the caller keeps the two consistent.
     */
    @ColumnInfo(name = "cumulative_gas_used_decimal")
    private final String cumulativeGasUsedDecimal;
    @ColumnInfo(name = "gas_used")
    private final String gasUsed;
    @ColumnInfo(name = "fee")
    private final String fee;
    @ColumnInfo
    private final String status;
    /**
     * nonce is the primary key and must be non-null, so a second row with the same nonce collides
     * with the stored one on insert.
     */
    @PrimaryKey
    @NonNull
    private final String nonce;

    /**
     * Room can build rows through this constructor by matching each parameter to the field of the
     * same name, so renaming a parameter away from its field breaks that match.
     */
    public TransferHistory(String symbol, String from, String to, String amount, String transactionHash,
            String blockHash, String blockNumber, long date, String contractAddress, String cumulativeGasUsed,
            String cumulativeGasUsedDecimal, String gasUsed, String fee, String status, String nonce) {
        this.symbol = symbol;
        this.from = from;
        this.to = to;
        this.amount = amount;
        this.transactionHash = transactionHash;
        this.blockHash = blockHash;
        this.blockNumber = blockNumber;
        this.date = date;
        this.contractAddress = contractAddress;
        this.cumulativeGasUsed = cumulativeGasUsed;
        this.cumulativeGasUsedDecimal = cumulativeGasUsedDecimal;
        this.gasUsed = gasUsed;
        this.fee = fee;
        this.status = status;
        this.nonce = nonce;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getBlockHash() {
        return blockHash;
    }

    public final String getBlockNumber() {
        return blockNumber;
    }

    public final String getContractAddress() {
        return contractAddress;
    }

    public final String getCumulativeGasUsed() {
        return cumulativeGasUsed;
    }

    public final String getCumulativeGasUsedDecimal() {
        return cumulativeGasUsedDecimal;
    }

    public final long getDate() {
        return date;
    }

    public final String getFee() {
        return fee;
    }

    public final String getFrom() {
        return from;
    }

    public final String getGasUsed() {
        return gasUsed;
    }

    public final String getNonce() {
        return nonce;
    }

    public final String getStatus() {
        return status;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final String getTo() {
        return to;
    }

    public final String getTransactionHash() {
        return transactionHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransferHistory)) {
            return false;
        }
        TransferHistory history = (TransferHistory) o;
        // date is a primitive long, so it is compared with == instead of Objects.equals.
        return Objects.equals(symbol, history.symbol)
                && Objects.equals(from, history.from)
                && Objects.equals(to, history.to)
                && Objects.equals(amount, history.amount)
                && Objects.equals(transactionHash, history.transactionHash)
                && Objects.equals(blockHash, history.blockHash)
                && Objects.equals(blockNumber, history.blockNumber)
                && date == history.date
                && Objects.equals(contractAddress, history.contractAddress)
                && Objects.equals(cumulativeGasUsed, history.cumulativeGasUsed)
                && Objects.equals(cumulativeGasUsedDecimal, history.cumulativeGasUsedDecimal)
                && Objects.equals(gasUsed, history.gasUsed)
                && Objects.equals(fee, history.fee)
                && Objects.equals(status, history.status)
                && Objects.equals(nonce, history.nonce);
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(symbol) * 31;
        result = (result + Objects.hashCode(from)) * 31;
        result = (result + Objects.hashCode(to)) * 31;
        result = (result + Objects.hashCode(amount)) * 31;
        result = (result + Objects.hashCode(transactionHash)) * 31;
        result = (result + Objects.hashCode(blockHash)) * 31;
        result = (result + Objects.hashCode(blockNumber)) * 31;
        // The long date is folded to an int by XOR-ing its high and low halves, as Long.hashCode
        // does. A date of 1 gives 1, and a date of -1 (all bits set) gives 0.
        result = (result + (int) (date ^ (date >>> 32))) * 31;
        result = (result + Objects.hashCode(contractAddress)) * 31;
        result = (result + Objects.hashCode(cumulativeGasUsed)) * 31;
        result = (result + Objects.hashCode(cumulativeGasUsedDecimal)) * 31;
        result = (result + Objects.hashCode(gasUsed)) * 31;
        result = (result + Objects.hashCode(fee)) * 31;
        result = (result + Objects.hashCode(status)) * 31;
        // Each field is multiplied by 31 once for every field after it, so symbol is scaled by
        // 31¹⁴ and nonce by 1; int overflow wraps silently.
        return Objects.hashCode(nonce) + result;
    }

    @Override
    public String toString() {
        return "TransferHistory(symbol=" + symbol + ", from=" + from + ", to=" + to + ", amount=" + amount
                + ", transactionHash=" + transactionHash + ", blockHash=" + blockHash
                + ", blockNumber=" + blockNumber + ", date=" + date
                + ", contractAddress=" + contractAddress + ", cumulativeGasUsed=" + cumulativeGasUsed
                + ", cumulativeGasUsedDecimal=" + cumulativeGasUsedDecimal + ", gasUsed=" + gasUsed
                + ", fee=" + fee + ", status=" + status + ", nonce=" + nonce + ")";
    }
}
