/*
 * Room entity stored in table "nfts.db", one row per token: a contract string, token id, token URI
 * and a metadata string, keyed by a Long id. Fields are final and set only by the constructor,
 * whose parameters match the annotated fields so Room can build rows through it. equals, hashCode
 * and toString cover all five fields.
 */
package com.torsaren.wemixwallet.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;


@Entity(tableName = "nfts.db")
public final class Nft {
    /**
     * Boxed Long so the key can be null; equals treats two null ids as equal and hashCode folds
     * null to 0.
     */
    @PrimaryKey
    private final Long id;
    @ColumnInfo(name = "contract")
    private final String contract;
    @ColumnInfo(name = "metadata")
    private final String metadata;
    @ColumnInfo(name = "tokenId")
    private final String tokenId;
    @ColumnInfo(name = "tokenURI")
    private final String tokenURI;

    /**
     * Values are stored as given; the four strings must be non-null for hashCode to work.
     */
    public Nft(Long id, String contract, String metadata, String tokenId, String tokenURI) {
        this.id = id;
        this.contract = contract;
        this.metadata = metadata;
        this.tokenId = tokenId;
        this.tokenURI = tokenURI;
    }

    public final String getContract() {
        return contract;
    }

    public final Long getId() {
        return id;
    }

    public final String getMetadata() {
        return metadata;
    }

    public final String getTokenId() {
        return tokenId;
    }

    public final String getTokenURI() {
        return tokenURI;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Nft)) {
            return false;
        }
        Nft nft = (Nft) o;
        // The id takes part in equality, so an Nft with a null id and a copy carrying an assigned
        // id are unequal even with identical content.
        if (!Intrinsics.areEqual(id, nft.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(contract, nft.contract)) {
            return false;
        }
        if (!Intrinsics.areEqual(metadata, nft.metadata)) {
            return false;
        }
        if (!Intrinsics.areEqual(tokenId, nft.tokenId)) {
            return false;
        }
        if (!Intrinsics.areEqual(tokenURI, nft.tokenURI)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null id contributes 0, so hashing starts from 0 * 31 = 0 before the contract
        // hash is added.
        int hash = (id == null ? 0 : id.hashCode()) * 31;
        hash = (hash + contract.hashCode()) * 31;
        hash = (hash + metadata.hashCode()) * 31;
        hash = (hash + tokenId.hashCode()) * 31;
        return tokenURI.hashCode() + hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Nft(id=");
        builder.append(id);
        builder.append(", contract=");
        builder.append(contract);
        builder.append(", metadata=");
        builder.append(metadata).append(", tokenId=").append(tokenId).append(", tokenURI=");
        return builder.append(tokenURI).append(")").toString();
    }
}
