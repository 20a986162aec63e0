/*
 * Room entity for table "tokens.db" holding one token's contract, name, symbol, decimals string
 * and balance, plus an icon, alias and alias symbol. Three constructors feed the main
 * nine-argument one, which Room uses because the others carry @Ignore. getDisplayName and
 * getDisplaySymbol pick the alias or the base value and pass anything longer than five characters
 * through truncate, which keeps ten characters with an optional newline after five. equals,
 * hashCode and toString cover all nine fields.
 */
package com.torsaren.wemixwallet.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;


/**
 * Room entity for table "tokens.db". balance, iconImage, alias and aliasSymbol have setters, so
 * the hash changes after they are set. Remove the token from hash-based collections before
 * mutating it.
 */
@Entity(tableName = "tokens.db")
public final class Token {
    /**
     * Nullable key; a null id hashes as 0, and equals treats two null ids as equal.
     */
    @PrimaryKey
    private final Integer id;
    @ColumnInfo(name = "contract")
    private final String contract;
    @ColumnInfo(name = "name")
    private final String name;
    @ColumnInfo(name = "symbols")
    private final String symbols;
    /**
     * The decimals value is kept as a String, and no code here parses it.
     */
    @ColumnInfo(name = "decimal")
    private final String decimal;
    /**
     * Mutable through setBalance; equality and hashing include it, so two rows that differ only in
     * balance are unequal.
     */
    @ColumnInfo(name = "balance")
    private String balance;
    @ColumnInfo(name = "icon_image")
    private String iconImage;
    @ColumnInfo(name = "alias")
    private String alias;
    @ColumnInfo(name = "alias_symbol")
    private String aliasSymbol;

    /**
     * Stores every argument as given; the display and hash methods later call length() or
     * hashCode() on the strings, so none should be null.
     */
    public Token(Integer id, String contract, String name, String symbols, String decimal, String balance,
            String iconImage, String alias, String aliasSymbol) {
        this.id = id;
        this.contract = contract;
        this.name = name;
        this.symbols = symbols;
        this.decimal = decimal;
        this.balance = balance;
        this.iconImage = iconImage;
        this.alias = alias;
        this.aliasSymbol = aliasSymbol;
    }

    // The alias symbol starts empty.
    @Ignore
    public Token(Integer id, String contract, String name, String symbols, String decimal, String balance,
            String iconImage, String alias) {
        // Delegates with an empty aliasSymbol, which getDisplaySymbol treats as unset.
        this(id, contract, name, symbols, decimal, balance, iconImage, alias, "");
    }

    // Default-argument constructor: the id is always null, and arguments flagged in the mask take their defaults.
    @Ignore
    public Token(Integer id, String contract, String name, String symbols, String decimal, String balance,
            String iconImage, String alias, String aliasSymbol, int defaultsMask) {
        // Bit 0x20 makes balance "0", and 0x40 and 0x80 make iconImage and alias empty.
        // aliasSymbol is empty when 0x100 is set and the given value otherwise. For example, mask 0x1E0
        // gives "0" and three empty strings.
        this(null, contract, name, symbols, decimal, (defaultsMask & 0x20) != 0 ? "0" : balance,
                (defaultsMask & 0x40) != 0 ? "" : iconImage, (defaultsMask & 0x80) != 0 ? "" : alias,
                (defaultsMask & 0x100) != 0 ? "" : aliasSymbol);
    }

    public final String getAlias() {
        return alias;
    }

    public final String getAliasSymbol() {
        return aliasSymbol;
    }

    public final String getBalance() {
        return balance;
    }

    public final String getContract() {
        return contract;
    }

    public final String getDecimal() {
        return decimal;
    }

    public final String getIconImage() {
        return iconImage;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSymbols() {
        return symbols;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Token)) {
            return false;
        }
        Token token = (Token) o;
        if (!Intrinsics.areEqual(id, token.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(contract, token.contract)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, token.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(symbols, token.symbols)) {
            return false;
        }
        if (!Intrinsics.areEqual(decimal, token.decimal)) {
            return false;
        }
        if (!Intrinsics.areEqual(balance, token.balance)) {
            return false;
        }
        if (!Intrinsics.areEqual(iconImage, token.iconImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(alias, token.alias)) {
            return false;
        }
        if (!Intrinsics.areEqual(aliasSymbol, token.aliasSymbol)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = (id == null ? 0 : id.hashCode()) * 31;
        hash = (hash + contract.hashCode()) * 31;
        hash = (hash + name.hashCode()) * 31;
        hash = (hash + symbols.hashCode()) * 31;
        hash = (hash + decimal.hashCode()) * 31;
        hash = (hash + balance.hashCode()) * 31;
        hash = (hash + iconImage.hashCode()) * 31;
        hash = (hash + alias.hashCode()) * 31;
        return aliasSymbol.hashCode() + hash;
    }

    // Alias if set, else the name; longer than 5 characters gets shortened.
    public final String getDisplayName(boolean lineBreak) {
        // Example: alias "" and name "Stablecoins" (11 characters) skip the early return and
        // become truncate("Stablecoins", true) = "Stabl\necoin"; a name of five or fewer
        // characters comes back unchanged.
        String name;
        // An empty alias means no alias, so the name is used; the length check ensures truncate
        // gets at least six characters.
        if (alias.length() == 0) {
            if (this.name.length() <= 5) {
                return this.name;
            }
            name = this.name;
        } else {
            if (alias.length() <= 5) {
                return alias;
            }
            name = alias;
        }
        return truncate(name, lineBreak);
    }

    // Alias symbol if set, else the symbol; longer than 5 characters gets shortened.
    public final String getDisplaySymbol(boolean lineBreak) {
        String symbols;
        // An empty aliasSymbol falls back to symbols. aliasSymbol must be non-null here.
        if (aliasSymbol.length() == 0) {
            if (this.symbols.length() <= 5) {
                return this.symbols;
            }
            symbols = this.symbols;
        } else {
            if (aliasSymbol.length() <= 5) {
                return aliasSymbol;
            }
            symbols = aliasSymbol;
        }
        // Only strings longer than five characters reach here, which keeps truncate's substring(0,
        // 5) in range.
        return truncate(symbols, lineBreak);
    }

    public final void setAlias(String alias) {
        // Setting alias to "" restores the plain name in getDisplayName; null would make
        // getDisplayName throw on alias.length().
        this.alias = alias;
    }

    public final void setAliasSymbol(String aliasSymbol) {
        // An empty value restores symbols in getDisplaySymbol; null makes both that method and
        // hashCode throw.
        this.aliasSymbol = aliasSymbol;
    }

    public final void setBalance(String balance) {
        // Replaces the balance string as given; its format is not checked.
        this.balance = balance;
    }

    // Keeps at most 10 characters, optionally breaking the line after the first 5.
    public final String truncate(String text, boolean lineBreak) {
        // Requires at least five characters, else substring throws
        // StringIndexOutOfBoundsException. Example: "ABCDEFG" with lineBreak false gives "ABCDE" +
        // "FG" = "ABCDEFG"; with true it gives "ABCDE\nFG".
        String head = text.substring(0, 5);
        String separator = lineBreak ? "\n" : "";
        // The end index is capped at 10, so characters past the tenth are dropped with no marker;
        // a 12-character text keeps only its first ten.
        String tail = text.substring(5, text.length() <= 10 ? text.length() : 10);
        return head + separator + tail;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Token(id=");
        builder.append(id);
        builder.append(", contract=");
        builder.append(contract);
        builder.append(", name=");
        builder.append(name).append(", symbols=").append(symbols).append(", decimal=");
        builder.append(decimal).append(", balance=").append(balance).append(", iconImage=");
        builder.append(iconImage).append(", alias=").append(alias).append(", aliasSymbol=");
        return builder.append(aliasSymbol).append(")").toString();
    }
}
