/*
 * Room entity for table "nft.contract.db" pairing a contract string with a name, keyed by a
 * nullable Integer id. It is immutable after construction, and equals, hashCode and toString cover
 * id, contract and name.
 */
package com.torsaren.wemixwallet.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;


@Entity(tableName = "nft.contract.db")
public final class NftContract {
    /**
     * Nullable key; equals treats two null ids as equal and hashCode folds null to 0.
     */
    @PrimaryKey
    private final Integer id;
    @ColumnInfo(name = "contract")
    private final String contract;
    @ColumnInfo(name = "name")
    private final String name;

    /**
     * Room can build rows through this constructor since its parameters match the annotated
     * fields; arguments are stored without checks.
     */
    public NftContract(Integer id, String contract, String name) {
        this.id = id;
        this.contract = contract;
        this.name = name;
    }

    public final String getContract() {
        return contract;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NftContract)) {
            return false;
        }
        NftContract other = (NftContract) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(contract, other.contract)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 3 gives 3 * 31 = 93, then (93 + contract hash) * 31 plus the name hash;
        // contract and name must be non-null here.
        int hash = (id == null ? 0 : id.hashCode()) * 31;
        hash = (hash + contract.hashCode()) * 31;
        return name.hashCode() + hash;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("NftContract(id=").append(id).append(", contract=").append(contract)
                .append(", name=").append(name).append(")").toString();
    }
}
