/*
 * Accessor contract that x8_2 implements for the three ServicesListItemModel fields.
 */
package io.realm;

public interface y8_2 {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$name();

    void realmSet$name(String value);

    boolean realmGet$isBold();

    void realmSet$isBold(boolean value);

}
