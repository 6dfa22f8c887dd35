/*
 * Declares realmGet$/realmSet$ pairs for a long id and four primitive boolean flags, so none of
 * these values can be null through this interface.
 */
package io.realm;

public interface c4_2 {
    public long realmGet$id();
    public void realmSet$id(long value);
    public boolean realmGet$isMy();
    public void realmSet$isMy(boolean value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
    public boolean realmGet$isContactsShared();
    public void realmSet$isContactsShared(boolean value);
    public boolean realmGet$isChatBlockedByPatient();
    public void realmSet$isChatBlockedByPatient(boolean value);
}
