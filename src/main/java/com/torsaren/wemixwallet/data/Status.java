/*
 * Tells whether a Resource holds a result, an error, or a pending load.
 */
package com.torsaren.wemixwallet.data;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING;
}
