/*
 * Declares getter and setter pairs for schedule properties: String start and end dates, a String
 * courseType, and several boxed Boolean and Integer fields that can be null, unlike primitives.
 * Two properties are RealmList values, one of Boolean weekday values and one of
 * MedicationTimeModel times. Each list is read and replaced whole through its getter and setter.
 */
package io.realm;

import me.ondoc.data.models.MedicationTimeModel;

public interface e7_2 {
    public String realmGet$startDate();
    public String realmGet$endDate();
    public Boolean realmGet$isEndless();
    public Boolean realmGet$isNonScheduled();
    public Integer realmGet$nonScheduledIntervalHours();
    public Integer realmGet$nonScheduledSingleDose();
    public Integer realmGet$nonScheduledDailyDose();
    public String realmGet$courseType();
    public Integer realmGet$courseDataDayIntervalValue();
    /**
     * The list type fixes no length for the weekday values; any count is accepted.
     */
    public RealmList<Boolean> realmGet$courseDataWeekdayValue();
    public Integer realmGet$courseDataCycleIntakeValue();
    public Integer realmGet$courseDataCycleBreakValue();
    public RealmList<MedicationTimeModel> realmGet$time();
    public void realmSet$startDate(String value);
    public void realmSet$endDate(String value);
    public void realmSet$isEndless(Boolean value);
    public void realmSet$isNonScheduled(Boolean value);
    public void realmSet$nonScheduledIntervalHours(Integer value);
    public void realmSet$nonScheduledSingleDose(Integer value);
    public void realmSet$nonScheduledDailyDose(Integer value);
    public void realmSet$courseType(String value);
    public void realmSet$courseDataDayIntervalValue(Integer value);
    public void realmSet$courseDataWeekdayValue(RealmList<Boolean> value);
    public void realmSet$courseDataCycleIntakeValue(Integer value);
    public void realmSet$courseDataCycleBreakValue(Integer value);
    public void realmSet$time(RealmList<MedicationTimeModel> value);
}
