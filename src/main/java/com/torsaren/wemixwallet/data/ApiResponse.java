/*
 * Base of the three API result types, with factories that turn a Retrofit Response or a thrown
 * failure into one of them. A successful answer becomes empty or success; anything else, and any
 * throwable, becomes an error whose message is never null or empty.
 */
package com.torsaren.wemixwallet.data;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.ResponseBody;
import retrofit2.Response;

public abstract class ApiResponse<T> {

    public static final Companion Companion = new Companion(null);

    /**
     * Both constructors do nothing, and the marker argument is ignored.
     */
    public ApiResponse(DefaultConstructorMarker markerLeak){}

    public ApiResponse(){}

    public static final class Companion {
        public Companion(DefaultConstructorMarker markerLeak){}

        public Companion(){}

        /** A call that failed before any answer: UNKNOWN_CODE with the failure's message. */
        public final <T> ApiErrorResponse<T> create(Throwable error) {
            String message = error.getMessage();
            return new ApiErrorResponse<>(ApiResponseKt.UNKNOWN_CODE, message == null ? "unknown error" : message);
        }

        /** An answer: its body (none, or 204, is empty), or its code with the error body as message. */
        public final <T> ApiResponse<T> create(Response<T> response) {
            if (response.isSuccessful()) {
                T body = response.body();
                if (body == null || response.code() == 204) {
                    return new ApiEmptyResponse<>();
                }
                // The raw link header goes to ApiSuccessResponse, which parses it.
                return new ApiSuccessResponse<>(body, response.headers().get("link"));
            }
            String message = null;
            ResponseBody errorBody = response.errorBody();
            // A failed read of the error body is ignored and falls through to the status message;
            // the body can be read only once.
            try {
                message = errorBody == null ? null : errorBody.string();
            } catch (IOException ignored) {
            }
            if (message == null || message.isEmpty()) {
                message = response.message();
            }
            // When both the error body and the status message are empty, the message becomes
            // "unknown error".
            return new ApiErrorResponse<>(response.code(), message == null || message.isEmpty() ? "unknown error" : message);
        }
    }
}
