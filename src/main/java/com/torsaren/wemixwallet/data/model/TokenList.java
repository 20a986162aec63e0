/*
 * ArrayList of TokenListItem whose lookup and remove methods accept Object but search only when
 * the argument is a TokenListItem.
 */
package com.torsaren.wemixwallet.data.model;

import java.util.ArrayList;

public final class TokenList extends ArrayList<TokenListItem> {

    public TokenList() {
        super();
    }

    @Override
    public final boolean contains(Object o) {
        // A null or any other type returns false at once, so null entries in the list are never
        // found or removed by these overrides.
        if (!(o instanceof TokenListItem)) {
            return false;
        }
        return super.contains((TokenListItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof TokenListItem)) {
            return -1;
        }
        return super.indexOf((TokenListItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof TokenListItem)) {
            return -1;
        }
        return super.lastIndexOf((TokenListItem) o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof TokenListItem)) {
            return false;
        }
        return super.remove((TokenListItem) o);
    }
}
