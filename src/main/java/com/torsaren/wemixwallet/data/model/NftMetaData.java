/*
 * Gson-mapped pair of image and title strings, read from the JSON keys "image" and "title". No
 * getters or constructor are declared; equals compares both null-safely, while hashCode requires
 * both non-null.
 */
package com.torsaren.wemixwallet.data.model;


import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NftMetaData {
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NftMetaData)) {
            return false;
        }
        NftMetaData data = (NftMetaData) o;
        if (!Intrinsics.areEqual(title, data.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(image, data.image)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Title is hashed first, the reverse of the field order.
        int hash = title.hashCode() * 31;
        return image.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "NftMetaData(title=" + title + ", image=" + image + ")";
    }
}
