/*
 * Holds one private integer constant, 1, named as a start index.
 */
package com.torsaren.wemixwallet.data.source;

public final class NftPagingSourceKt {
    private static final int START_INDEX = 1;
}
