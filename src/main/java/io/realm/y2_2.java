/*
 * Accessor contract for a model with a long id and a String name.
 */
package io.realm;

public interface y2_2 {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$name();

    void realmSet$name(String value);

}
