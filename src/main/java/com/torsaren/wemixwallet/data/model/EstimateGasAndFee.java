/*
 * Immutable result of a fee estimate: gas limit, nonce and two per-gas fee caps, all as
 * BigInteger. Both fee methods multiply maxFeePerGas by gasLimit to get the highest possible fee;
 * maxPriorityFeePerGas and nonce take no part in them. equals, hashCode and toString cover all
 * four fields.
 */
package com.torsaren.wemixwallet.data.model;


import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import kotlin.jvm.internal.Intrinsics;


public final class EstimateGasAndFee {
    private final BigInteger gasLimit;
    private final BigInteger nonce;
    private final BigInteger maxPriorityFeePerGas;
    private final BigInteger maxFeePerGas;

    public EstimateGasAndFee(BigInteger gasLimit, BigInteger nonce, BigInteger maxPriorityFeePerGas,
            BigInteger maxFeePerGas) {
        this.gasLimit = gasLimit;
        this.nonce = nonce;
        this.maxPriorityFeePerGas = maxPriorityFeePerGas;
        this.maxFeePerGas = maxFeePerGas;
    }

    // Total fee in wei, formatted in whole coins (18 decimals).
    public final String formatGasFee() {
        // Example: gasLimit 21000 and maxFeePerGas 100000000000 give 2100000000000000 wei; divided
        // by 10^18 that is 0.0021, printed as 0.0021.
        BigInteger gasFee = maxFeePerGas.multiply(gasLimit);
        // 10^18 as a BigDecimal; dividing an integer by a power of ten always terminates, so the
        // divide below cannot throw for lacking an exact result.
        BigDecimal weiFactor = BigDecimal.TEN.pow(Integer.parseInt("18"));
        BigDecimal amount = new BigDecimal(gasFee);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setGroupingUsed(true);
        // Eighteen fraction digits keep every wei of precision; no minimum is set, so trailing
        // zeros are dropped.
        decimalFormat.setMaximumFractionDigits(Integer.parseInt("18"));
        decimalFormat.setParseBigDecimal(true);
        // The separators are overwritten so output uses ',' for thousands and '.' for decimals
        // whatever the default locale is; getDecimalFormatSymbols returns a copy, hence the set
        // call after editing it.
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
        return decimalFormat.format(amount.divide(weiFactor));
    }

    public final BigInteger calculateTotalFee() {
        // The raw fee in wei, the same product that formatGasFee divides down to whole coins.
        return maxFeePerGas.multiply(gasLimit);
    }

    public final BigInteger getGasLimit() {
        return gasLimit;
    }

    public final BigInteger getMaxFeePerGas() {
        return maxFeePerGas;
    }

    public final BigInteger getMaxPriorityFeePerGas() {
        return maxPriorityFeePerGas;
    }

    public final BigInteger getNonce() {
        return nonce;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EstimateGasAndFee)) {
            return false;
        }
        EstimateGasAndFee fee = (EstimateGasAndFee) o;
        if (!Intrinsics.areEqual(gasLimit, fee.gasLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(nonce, fee.nonce)) {
            return false;
        }
        if (!Intrinsics.areEqual(maxPriorityFeePerGas, fee.maxPriorityFeePerGas)) {
            return false;
        }
        if (!Intrinsics.areEqual(maxFeePerGas, fee.maxFeePerGas)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = gasLimit.hashCode() * 31;
        hash = (nonce.hashCode() + hash) * 31;
        hash = (maxPriorityFeePerGas.hashCode() + hash) * 31;
        return maxFeePerGas.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "EstimateGasAndFee(gasLimit=" + gasLimit + ", nonce=" + nonce + ", maxPriorityFeePerGas="
                + maxPriorityFeePerGas + ", maxFeePerGas=" + maxFeePerGas + ")";
    }
}
