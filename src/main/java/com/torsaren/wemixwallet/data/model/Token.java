package com.torsaren.wemixwallet.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;


/**
 * Room entity for table "tokens.db". balance, icon_image, alias and alias_symbol have setters, so
 * the hash changes after they are set. Remove the token from hash-based collections before
 * mutating it.
 */
@Entity(tableName = "tokens.db")
public final class Token {
    @PrimaryKey
    private final Integer id;
    @ColumnInfo(name = "contract")
    private final String contract;
    @ColumnInfo(name = "name")
    private final String name;
    @ColumnInfo(name = "symbols")
    private final String symbols;
    @ColumnInfo(name = "decimal")
    private final String decimal;
    @ColumnInfo(name = "balance")
    private String balance;
    @ColumnInfo(name = "icon_image")
    private String icon_image;
    @ColumnInfo(name = "alias")
    private String alias;
    @ColumnInfo(name = "alias_symbol")
    private String alias_symbol;

    public Token(Integer id, String contract, String name, String symbols, String decimal, String balance,
            String icon_image, String alias, String alias_symbol) {
        this.id = id;
        this.contract = contract;
        this.name = name;
        this.symbols = symbols;
        this.decimal = decimal;
        this.balance = balance;
        this.icon_image = icon_image;
        this.alias = alias;
        this.alias_symbol = alias_symbol;
    }

    // Default-argument constructor: the id is always null, and arguments flagged in the mask take their defaults.
    public Token(Integer id, String contract, String name, String symbols, String decimal, String balance,
            String icon_image, String alias, String alias_symbol, int defaultsMask) {
        // Bit 0x20 makes balance "0", and 0x40 and 0x80 make icon_image and alias empty.
        // alias_symbol is empty only when 0x100 is set and null otherwise. For example, mask 0x1E0
        // gives "0" and three empty strings.
        this(null, contract, name, symbols, decimal, (defaultsMask & 0x20) != 0 ? "0" : balance,
                (defaultsMask & 0x40) != 0 ? "" : icon_image, (defaultsMask & 0x80) != 0 ? "" : alias,
                (defaultsMask & 0x100) != 0 ? "" : null);
    }

    public final String getAlias() {
        return alias;
    }

    public final String getAlias_symbol() {
        return alias_symbol;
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

    public final String getIcon_image() {
        return icon_image;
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
        if (!Intrinsics.areEqual(icon_image, token.icon_image)) {
            return false;
        }
        if (!Intrinsics.areEqual(alias, token.alias)) {
            return false;
        }
        if (!Intrinsics.areEqual(alias_symbol, token.alias_symbol)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only id is null-checked. The eight string fields are dereferenced and must be non-null.
        int hash = (id == null ? 0 : id.hashCode()) * 31;
        hash = (hash + contract.hashCode()) * 31;
        hash = (hash + name.hashCode()) * 31;
        hash = (hash + symbols.hashCode()) * 31;
        hash = (hash + decimal.hashCode()) * 31;
        hash = (hash + balance.hashCode()) * 31;
        hash = (hash + icon_image.hashCode()) * 31;
        hash = (hash + alias.hashCode()) * 31;
        return alias_symbol.hashCode() + hash;
    }

    // Alias if set, else the name; longer than 5 characters gets shortened.
    public final String getDisplayName(boolean lineBreak) {
        String name;
        // An empty alias means no alias is set, so the name is used. alias must not be null, since
        // its length is read first.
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
        // Reached only for text longer than 5 characters, so truncate's substring(0, 5) cannot
        // fail from here.
        return truncate(name, lineBreak);
    }

    // Alias symbol if set, else the symbol; longer than 5 characters gets shortened.
    public final String getDisplaySymbol(boolean lineBreak) {
        String symbols;
        // An empty alias_symbol falls back to symbols. alias_symbol must be non-null here.
        if (alias_symbol.length() == 0) {
            if (this.symbols.length() <= 5) {
                return this.symbols;
            }
            symbols = this.symbols;
        } else {
            if (alias_symbol.length() <= 5) {
                return alias_symbol;
            }
            symbols = alias_symbol;
        }
        return truncate(symbols, lineBreak);
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setAlias_symbol(String alias_symbol) {
        this.alias_symbol = alias_symbol;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }

    // Keeps at most 10 characters, optionally breaking the line after the first 5.
    public final String truncate(String text, boolean lineBreak) {
        // The caller must pass at least 5 characters. Shorter text makes substring throw
        // StringIndexOutOfBoundsException.
        String head = text.substring(0, 5);
        String separator = lineBreak ? "\n" : "";
        // The tail stops at index 10. For example, "abcdefg" keeps "fg", and "abcdefghijklmn"
        // keeps "fghij", giving "abcde" + separator + "fghij".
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
        builder.append(decimal).append(", balance=").append(balance).append(", icon_image=");
        builder.append(icon_image).append(", alias=").append(alias).append(", alias_symbol=");
        return builder.append(alias_symbol).append(")").toString();
    }
}
