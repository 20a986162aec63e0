package com.torsaren.wemixwallet.data.model;

import androidx.appcompat.graphics.drawable.a_2;
import androidx.appcompat.widget.e_2;

import r8.l_2;

/**
 * This class has no constructor or setters, and only name has a getter. The other fields are read
 * only through equals, hashCode and toString.
 */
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
        if (!l_2.j(description, metadata.description)) {
            return false;
        }
        if (!l_2.j(failureCallback, metadata.failureCallback)) {
            return false;
        }
        if (!l_2.j(icon, metadata.icon)) {
            return false;
        }
        if (!l_2.j(name, metadata.name)) {
            return false;
        }
        if (!l_2.j(successCallback, metadata.successCallback)) {
            return false;
        }
        if (!l_2.j(url, metadata.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // All six fields are dereferenced in order, so each must be non-null before the metadata
        // is hashed, directly or through an A2aResponse.
        int hash = description.hashCode() * 31;
        hash = e_2.a(failureCallback, hash, 31);
        hash = e_2.a(icon, hash, 31);
        hash = e_2.a(name, hash, 31);
        hash = e_2.a(successCallback, hash, 31);
        return url.hashCode() + hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = a_2.b("Metadata(description=", description, ", failureCallback=", failureCallback,
                ", icon=");
        androidx.constraintlayout.core.widgets.analyzer.a_2.c(builder, icon, ", name=", name, ", successCallback=");
        return builder.append(successCallback).append(", url=").append(url).append(")").toString();
    }
}
