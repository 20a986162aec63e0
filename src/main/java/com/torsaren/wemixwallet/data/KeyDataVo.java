/*
 * Holds a private key, its mnemonic and its address as one value, with equality, hashing and
 * toString over all three fields; any of them may be null.
 */
package com.torsaren.wemixwallet.data;

import kotlin.jvm.internal.Intrinsics;

public final class KeyDataVo {
    private String privateKey;
    private String mnemonic;
    private String address;

    public final String getAddress() {
        return this.address;
    }

    public final String getMnemonic() {
        return this.mnemonic;
    }

    public final String getPrivateKey() {
        return this.privateKey;
    }

    /**
     * Stores the three values as given, without checks.
     */
    public KeyDataVo(String privateKey, String mnemonic, String address) {
        this.privateKey = privateKey;
        this.mnemonic = mnemonic;
        this.address = address;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeyDataVo)) {
            return false;
        } else {
            KeyDataVo that = (KeyDataVo)other;
            if (!Intrinsics.areEqual(this.privateKey, that.privateKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mnemonic, that.mnemonic)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address, that.address)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        String value = this.privateKey;
        int addressHash = 0;
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.mnemonic;
        int mnemonicHash = value == null ? 0 : value.hashCode();
        result = (result + mnemonicHash) * 31;
        value = this.address;
        if (value != null) {
            addressHash = value.hashCode();
        }

        return result + addressHash;
    }

    @Override
    public String toString() {
        String privateKey = this.privateKey;
        String mnemonic = this.mnemonic;
        String address = this.address;
        return "KeyDataVo(privateKey=" + privateKey + ", mnemonic=" + mnemonic + ", address=" + address + ")";
    }
}
