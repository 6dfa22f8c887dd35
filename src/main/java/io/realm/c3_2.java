/*
 * Accessor pairs for a long id and two String fields, text and type.
 */
package io.realm;

public interface c3_2 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
