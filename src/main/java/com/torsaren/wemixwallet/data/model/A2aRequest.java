package com.torsaren.wemixwallet.data.model;

import androidx.appcompat.graphics.drawable.a_2;
import androidx.appcompat.widget.e_2;

import r8.l_2;

/**
 * Immutable value type. Equality and hashing cover all five fields, so two requests with equal
 * values are interchangeable as map keys or set members.
 */
public final class A2aRequest {
    private final String data;
    private final String nonce;
    private final String requestId;
    private final boolean result;
    private final String type;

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
        if (!l_2.j(data, request.data)) {
            return false;
        }
        if (!l_2.j(nonce, request.nonce)) {
            return false;
        }
        if (!l_2.j(requestId, request.requestId)) {
            return false;
        }
        if (result != request.result) {
            return false;
        }
        if (!l_2.j(type, request.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // data, nonce, requestId and type are dereferenced when hashing, so all four must be
        // non-null before the request goes into a hash-based collection.
        int hash = data.hashCode() * 31;
        hash = e_2.a(nonce, hash, 31);
        hash = e_2.a(requestId, hash, 31);
        hash = (hash + (result ? 1 : 0)) * 31;
        return type.hashCode() + hash;
    }

    @Override
    public String toString() {
        return androidx.concurrent.futures.a_2.a(a_2.b("A2aRequest(data=", data, ", nonce=", nonce, ", requestId=")
                .append(requestId).append(", result=").append(result).append(", type="), type, ")");
    }
}
