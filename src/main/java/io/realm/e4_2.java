/*
 * Declares accessor pairs for id, name, surname and patronymic, which a proxy class implements.
 */
package io.realm;

public interface e4_2 {

    public long realmGet$id();

    public void realmSet$id(long value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$surname();

    public void realmSet$surname(String value);

    public String realmGet$patronymic();

    public void realmSet$patronymic(String value);
}
