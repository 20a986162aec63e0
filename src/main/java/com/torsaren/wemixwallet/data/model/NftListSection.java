/*
 * Groups a list of Nft items under a title, with an int id and a separately passed count. hasItems
 * and getFormattedCount read that count, not the list's size, so the caller must keep the two
 * consistent. equals and hashCode cover all four fields.
 */
package com.torsaren.wemixwallet.data.model;


import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class NftListSection {
    private final int id;
    private final String titleName;
    private final int count;
    private final List<Nft> itmes;

    public NftListSection(int id, String titleName, int count, List<Nft> itmes) {
        this.id = id;
        this.titleName = titleName;
        this.count = count;
        this.itmes = itmes;
    }

    public final boolean hasItems() {
        // Zero and negative counts both count as empty.
        return count > 0;
    }

    // Count with grouping separators, e.g. 1,234.
    public final String getFormattedCount() {
        // The %,d flag uses the default locale's grouping separator, so 1234 prints as 1,234 only
        // where that locale groups with a comma; the one-element array feeds String.format's
        // varargs.
        return String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(count)}, 1));
    }

    public final int getCount() {
        return count;
    }

    public final List<Nft> getItmes() {
        return itmes;
    }

    public final String getTitleName() {
        return titleName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NftListSection)) {
            return false;
        }
        NftListSection section = (NftListSection) o;
        if (id != section.id) {
            return false;
        }
        if (!Intrinsics.areEqual(titleName, section.titleName)) {
            return false;
        }
        if (count != section.count) {
            return false;
        }
        if (!Intrinsics.areEqual(itmes, section.itmes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 2 and count 5 give ((62 + title hash) * 31 + 5) * 31 plus the list's hash,
        // which depends on each Nft's hashCode.
        int hash = id * 31;
        hash = ((hash + titleName.hashCode()) * 31 + count) * 31;
        return itmes.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "NftListSection(id=" + id + ", titleName=" + titleName + ", count=" + count + ", itmes=" + itmes + ")";
    }
}
