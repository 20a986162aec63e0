package com.torsaren.wemixwallet.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shared base of the empty, error and success responses. It holds no state.
 */
public abstract class ApiResponse<T> {

    public static final Companion Companion = new Companion(null);

    public ApiResponse(DefaultConstructorMarker markerLeak){}

    public ApiResponse(){}

    public static final class Companion {
        public Companion(DefaultConstructorMarker markerLeak){}

        public Companion(){}
    }
}
