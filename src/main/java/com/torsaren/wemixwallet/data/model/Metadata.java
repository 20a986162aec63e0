/*
 * Holder of display and callback details: description, failure and success callback strings, icon,
 * name and url. Only name has a getter, and the class declares no constructor or setters. equals
 * compares all six strings null-safely, and A2aResponse relies on these methods through its
 * metadata field.
 */
package com.torsaren.wemixwallet.data.model;

import kotlin.jvm.internal.Intrinsics;


public final class Metadata {
    private String description;
    private String failureCallback;
    private String icon;
    private String name;
    private String successCallback;
    private String url;

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Metadata)) {
            return false;
        }
        Metadata metadata = (Metadata) o;
        if (!Intrinsics.areEqual(description, metadata.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(failureCallback, metadata.failureCallback)) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, metadata.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, metadata.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(successCallback, metadata.successCallback)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, metadata.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences all six fields, so it throws NullPointerException if any is null, even
        // though equals treats nulls as comparable; A2aResponse.hashCode reaches this through its
        // metadata.
        int hash = description.hashCode() * 31;
        hash = (hash + failureCallback.hashCode()) * 31;
        hash = (hash + icon.hashCode()) * 31;
        hash = (hash + name.hashCode()) * 31;
        hash = (hash + successCallback.hashCode()) * 31;
        return url.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and StringBuilder.append writes a null field as the
        // text null.
        StringBuilder builder = new StringBuilder().append("Metadata(description=").append(description).append(", failureCallback=").append(failureCallback).append(", icon=");
        builder.append(icon).append(", name=").append(name).append(", successCallback=");
        return builder.append(successCallback).append(", url=").append(url).append(")").toString();
    }
}
