/*
 * Lists four transaction kinds: coin, token, NFT and contract.
 */
package com.torsaren.wemixwallet.data.source;

public enum TransactionType {
     COIN, TOKEN, NFT, CONTRACT
}
