/*
 * Immutable value holding one request's data string, nonce, request id, result flag and type, all
 * set once in the constructor and exposed by no getters. equals, hashCode and toString compare,
 * hash and print all five fields in declaration order.
 */
package com.torsaren.wemixwallet.data.model;

import kotlin.jvm.internal.Intrinsics;


public final class A2aRequest {
    private final String data;
    private final String nonce;
    private final String requestId;
    private final boolean result;
    private final String type;

    /**
     * Stores the arguments as given with no checks; hashCode later dereferences every string
     * field, so all four strings should be non-null.
     */
    public A2aRequest(String data, String nonce, String requestId, boolean result, String type) {
        this.data = data;
        this.nonce = nonce;
        this.requestId = requestId;
        this.result = result;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof A2aRequest)) {
            return false;
        }
        A2aRequest request = (A2aRequest) o;
        // Intrinsics.areEqual is Kotlin's null-safe equality, so two null fields count as equal
        // here.
        if (!Intrinsics.areEqual(data, request.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(nonce, request.nonce)) {
            return false;
        }
        if (!Intrinsics.areEqual(requestId, request.requestId)) {
            return false;
        }
        if (result != request.result) {
            return false;
        }
        if (!Intrinsics.areEqual(type, request.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; the boolean adds 1 for true and 0 for false before
        // the next multiply.
        int hash = data.hashCode() * 31;
        hash = (hash + nonce.hashCode()) * 31;
        hash = (hash + requestId.hashCode()) * 31;
        hash = (hash + (result ? 1 : 0)) * 31;
        return type.hashCode() + hash;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("A2aRequest(data=").append(data).append(", nonce=").append(nonce).append(", requestId=")
                .append(requestId).append(", result=").append(result).append(", type=").append(type).append(")").toString();
    }
}
