/*
 * Marks a successful API answer that carried no body, such as a 204.
 */
package com.torsaren.wemixwallet.data;

public final class ApiEmptyResponse<T> extends ApiResponse<T> {
    public ApiEmptyResponse() {
        super(null);
    }
}
