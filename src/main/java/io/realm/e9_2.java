/*
 * Declares getter and setter pairs for a long id, a String name and alias, and a boxed Integer
 * image.
 */
package io.realm;

public interface e9_2 {
    public long realmGet$id();
    public String realmGet$name();
    public String realmGet$alias();
    public Integer realmGet$image();
    public void realmSet$id(long value);
    public void realmSet$name(String value);
    public void realmSet$alias(String value);
    public void realmSet$image(Integer value);
}
