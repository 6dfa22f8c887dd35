/*
 * Accessors for a long id, a boxed Boolean isAdults and two boxed Integer bounds, childrenMin and
 * childrenMax, all of which can be null.
 */
package io.realm;

public interface y7_2 {
    long realmGet$id();

    void realmSet$id(long value);

    Boolean realmGet$isAdults();

    void realmSet$isAdults(Boolean value);

    Integer realmGet$childrenMin();

    void realmSet$childrenMin(Integer value);

    Integer realmGet$childrenMax();

    void realmSet$childrenMax(Integer value);

}
