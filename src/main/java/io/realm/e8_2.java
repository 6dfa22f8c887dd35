/*
 * Declares getter and setter pairs for long id and sortTime, String viewType and creationTime,
 * primitive int valueBottom and valueTop, and a boxed Double value that can be null.
 */
package io.realm;

public interface e8_2 {
    public long realmGet$id();
    public String realmGet$viewType();
    public long realmGet$sortTime();
    public String realmGet$creationTime();
    public int realmGet$valueBottom();
    public int realmGet$valueTop();
    public Double realmGet$value();
    public void realmSet$id(long value);
    public void realmSet$viewType(String value);
    public void realmSet$sortTime(long value);
    public void realmSet$creationTime(String value);
    public void realmSet$valueBottom(int value);
    public void realmSet$valueTop(int value);
    public void realmSet$value(Double value);
}
