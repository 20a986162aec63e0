/*
 * Holder for one response: expiration time, request id, status and type strings plus a nested
 * Metadata and Transaction. Only metadata, status, transaction and type have getters, and the
 * class declares no constructor or setters. equals, hashCode and toString each cover all six
 * fields, delegating to the nested objects' own methods.
 */
package com.torsaren.wemixwallet.data.model;

import kotlin.jvm.internal.Intrinsics;


public final class A2aResponse {
    private String expirationTime;
    private Metadata metadata;
    private String requestId;
    private String status;
    private Transaction transaction;
    private String type;

    public final Metadata getMetadata() {
        return metadata;
    }

    public final String getStatus() {
        return status;
    }

    public final Transaction getTransaction() {
        return transaction;
    }

    public final String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof A2aResponse)) {
            return false;
        }
        // Equality reaches into Metadata.equals and the Transaction's equals, so two responses
        // match only when their nested objects are equal by those methods too.
        A2aResponse response = (A2aResponse) o;
        if (!Intrinsics.areEqual(expirationTime, response.expirationTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(metadata, response.metadata)) {
            return false;
        }
        if (!Intrinsics.areEqual(requestId, response.requestId)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, response.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(transaction, response.transaction)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, response.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every field is dereferenced, so a response with any null field throws
        // NullPointerException here, even though equals accepts nulls; the nested hashes come from
        // Metadata.hashCode and the Transaction's hashCode.
        int hash = expirationTime.hashCode() * 31;
        hash = (metadata.hashCode() + hash) * 31;
        hash = (hash + requestId.hashCode()) * 31;
        hash = (hash + status.hashCode()) * 31;
        hash = (transaction.hashCode() + hash) * 31;
        return type.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so the metadata appears in its
        // Metadata(...) form inside this text.
        StringBuilder builder = new StringBuilder();
        builder.append("A2aResponse(expirationTime=");
        builder.append(expirationTime);
        builder.append(", metadata=");
        builder.append(metadata);
        builder.append(", requestId=");
        builder.append(requestId).append(", status=").append(status).append(", transaction=");
        return builder.append(transaction).append(", type=").append(type).append(")").toString();
    }
}
