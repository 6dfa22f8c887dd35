/*
 * Accessors for a long id, int hours and minutes, and a float dose; none of these primitives can
 * be null.
 */
package io.realm;

public interface y6_2 {
    long realmGet$id();

    void realmSet$id(long value);

    int realmGet$hours();

    void realmSet$hours(int value);

    int realmGet$minutes();

    void realmSet$minutes(int value);

    float realmGet$dose();

    void realmSet$dose(float value);

}
