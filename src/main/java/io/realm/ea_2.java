/*
 * Declares getter and setter pairs for long id and sortTime, String viewType and creationTime, and
 * a boxed Double value that can be null.
 */
package io.realm;

public interface ea_2 {
    public long realmGet$id();
    public String realmGet$viewType();
    public long realmGet$sortTime();
    public String realmGet$creationTime();
    public Double realmGet$value();
    public void realmSet$id(long value);
    public void realmSet$viewType(String value);
    public void realmSet$sortTime(long value);
    public void realmSet$creationTime(String value);
    public void realmSet$value(Double value);
}
