/*
 * Holds the code and message of a failed API call and compares and hashes by both.
 */
package com.torsaren.wemixwallet.data;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorResponse<T> extends ApiResponse<T> {
    private final int errorCode;
    private final String errorMessage;

    public ApiErrorResponse(int errorCode, String errorMessage) {
        super(null);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiErrorResponse)) {
            return false;
        }
        ApiErrorResponse that = (ApiErrorResponse) other;
        // Codes compare by value and messages with null-safe equals.
        if (this.errorCode != that.errorCode) {
            return false;
        } else if (!Intrinsics.areEqual(this.errorMessage, that.errorMessage)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // errorMessage must be non-null here, and the ApiResponse factories always supply one.
        // Example: code 404 gives 404 × 31 = 12524, plus the message hash.
        int result = this.errorCode * 31;
        return this.errorMessage.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ApiErrorResponse(errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ")";
    }
}
