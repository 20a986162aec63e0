/*
 * Holds the code that ApiResponse gives to failures that had no HTTP answer.
 */
package com.torsaren.wemixwallet.data;

public final class ApiResponseKt {
    public static final int UNKNOWN_CODE = -1;
}
