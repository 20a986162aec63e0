package com.torsaren.wemixwallet.data.model;


import kotlin.jvm.internal.Intrinsics;
import y4.b_2;

public final class NftMetaData {
    @b_2("image")
    private String image;
    @b_2("title")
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
        // The hash and equals use title, then image. Both must be non-null to hash.
        int hash = title.hashCode() * 31;
        return image.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "NftMetaData(title=" + title + ", image=" + image + ")";
    }
}
