/*
 * Holds the body of a successful API answer together with the rel-to-target pairs parsed from its
 * link header. Equality and hashing use both the body and the links.
 */
package com.torsaren.wemixwallet.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiSuccessResponse<T> extends ApiResponse<T> {
    public static final ApiSuccessResponse.Companion Companion = new ApiSuccessResponse.Companion((DefaultConstructorMarker)null);
    /**
     * Matches entries like <target>; rel="next": group 1 is the text inside the angle brackets and
     * group 2 an alphanumeric rel name, with optional spaces around the semicolon.
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    private final T body;
    private final Map<String, String> links;

    public final T getBody() {
        return this.body;
    }
    public ApiSuccessResponse(T body, String linkHeader) {
        super((DefaultConstructorMarker)null);

        Map<String, String> links;
        if (linkHeader == null) {
            links = null;
        } else {
            Objects.requireNonNull(Companion);
            links = new LinkedHashMap<>();
            // find scans the whole header, so a header of <p2>; rel="next", <p9>; rel="last"
            // yields next→p2 and last→p9.
            Matcher matcher = LINK_PATTERN.matcher(linkHeader);

            // maps each rel value to its link target
            while(matcher.find()) {
                if (matcher.groupCount() == 2) {
                    String rel = matcher.group(2);
                    Intrinsics.checkNotNull(rel);
                    String url = matcher.group(1);
                    Intrinsics.checkNotNull(url);
                    // A repeated rel keeps the target of its last occurrence, while the map keeps
                    // the order of first insertion.
                    links.put(rel, url);
                }
            }
        }

        this.body = body;
        // A missing header gives an empty map, so links is never null for equals, hashCode and
        // toString.
        this.links = links == null ? Collections.emptyMap() : links;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApiSuccessResponse)) {
            return false;
        } else {
            ApiSuccessResponse that = (ApiSuccessResponse)other;
            if (!Intrinsics.areEqual(this.body, that.body)) {
                return false;
            } else if (!Intrinsics.areEqual(this.links, that.links)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        T body = this.body;
        // A null body counts as 0, so the result is 31 × body hash plus the links hash.
        int result = (body == null ? 0 : body.hashCode()) * 31;
        return this.links.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ApiSuccessResponse(body=" + this.body + ", links=" + this.links + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
