/*
 * Declares getter and setter pairs for eleven properties: a primitive long id, a String
 * medicalCardAccessType and nine primitive boolean flags. Each property is read through a
 * realmGet$ method and written through a matching realmSet$ method. The boolean flags are
 * primitives and so always hold true or false, while the String can be null.
 */
package io.realm;

public interface e5_2 {
    public long realmGet$id();
    public String realmGet$medicalCardAccessType();
    public boolean realmGet$isMedicalCardInProgress();
    public boolean realmGet$isEventsAccessInProgress();
    public boolean realmGet$isInstantChatEnabled();
    public void realmSet$id(long value);
    public void realmSet$medicalCardAccessType(String value);
    public void realmSet$isMedicalCardInProgress(boolean value);
    public void realmSet$isEventsAccessInProgress(boolean value);
    public void realmSet$isInstantChatEnabled(boolean value);
    public boolean realmGet$isAllowedMonitoring();
    public boolean realmGet$isAllowedEventsFullView();
    public boolean realmGet$isContactsShared();
    public boolean realmGet$isMonitoringAccessInProgress();
    public boolean realmGet$isMy();
    public boolean realmGet$isChatBlockedByPatient();
    public void realmSet$isAllowedMonitoring(boolean value);
    public void realmSet$isAllowedEventsFullView(boolean value);
    public void realmSet$isContactsShared(boolean value);
    public void realmSet$isMonitoringAccessInProgress(boolean value);
    public void realmSet$isMy(boolean value);
    public void realmSet$isChatBlockedByPatient(boolean value);
}
