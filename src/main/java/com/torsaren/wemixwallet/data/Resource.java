/*
 * Wraps a piece of data with a Status, an optional message and an optional response code, so
 * callers can track loading, success and error. Instances come from the success, loading and error
 * factories, either static or on the companion; success and loading leave the message and code
 * null, while error requires a message. Equality and hashCode cover all four fields.
 */
package com.torsaren.wemixwallet.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    public static final Companion Companion = new Companion(null);
    private final T data;
    private final String message;
    private final Status status;
    private final Integer responseCode;

    /**
     * status must be non-null or checkNotNullParameter throws; data, message and responseCode may
     * be null.
     */
    public Resource(Status status, T data, String message, Integer responseCode) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
        this.responseCode = responseCode;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getResponseCode() {
        return this.responseCode;
    }

    // Defaults constructor: message and responseCode are always left null
    public Resource(Status status, Object data, String message, Integer responseCode, int defaults) {
        // The defaults argument is not read either, whatever value the factories pass.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = (T) data;
        this.message = null;
        this.responseCode = null;
    }

    public final Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Resource)) {
            return false;
        } else {
            Resource that = (Resource)other;
            // Status values are enum constants, so comparing by identity is enough.
            if (this.status != that.status) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, that.data)) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            } else if (!Intrinsics.areEqual(this.responseCode, that.responseCode)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int responseCodeHash = 0;
        // An enum's hashCode is identity-based, so equal Resources can hash differently in
        // different runs of the process; the fields fold in as ((status × 31 + data) × 31 +
        // message) × 31 + code, with null as 0.
        int result = this.status.hashCode() * 31;
        T data = this.data;
        result = (result + (data == null ? 0 : data.hashCode())) * 31;
        String message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        Integer responseCode = this.responseCode;
        if (responseCode != null) {
            responseCodeHash = responseCode.hashCode();
        }

        return result + responseCodeHash;
    }

    @Override
    public String toString() {
        Status status = this.status;
        T data = this.data;
        String message = this.message;
        Integer responseCode = this.responseCode;
        return "Resource(status=" + status + ", data=" + data + ", message=" + message + ", responseCode=" + responseCode + ")";
    }

    // The companion's factories as statics, the form that Kotlin callers use.
    public static <T> Resource<T> success(T data) {
        return Companion.success(data);
    }

    /**
     * The two-argument form leaves responseCode null.
     */
    public static <T> Resource<T> error(String msg, T data) {
        return Companion.error(msg, data, null);
    }

    public static <T> Resource<T> error(String msg, T data, Integer responseCode) {
        return Companion.error(msg, data, responseCode);
    }

    public static <T> Resource<T> loading(T data) {
        return Companion.loading(data);
    }

    public static final class Companion {
        public final <T> Resource<T> success(T data) {
            // Uses the five-argument constructor, so the message and code end up null.
            return new Resource<>(Status.SUCCESS, data, null, null, 8);
        }

        /**
         * Whatever responseCode and defaults hold, this passes null as the code.
         */
        public static Resource error$default(Companion companion, String msg, Object data, Integer responseCode, int defaults) {
            return companion.error(msg, data, null);
        }

        /**
         * msg must be non-null; data and responseCode pass through unchanged.
         */
        public final <T> Resource<T> error(String msg, T data, Integer responseCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");

            return new Resource<>(Status.ERROR, data, msg, responseCode);
        }

        public final <T> Resource<T> loading(T data) {
            return new Resource<>(Status.LOADING, data, null, null, 8);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
