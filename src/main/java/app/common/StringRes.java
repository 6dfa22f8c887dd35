/*
 * Holds string resource ids copied from R into static int fields when the class is first loaded,
 * so code in this package names strings through StringRes rather than R. Some names, such as ok,
 * month and year, also appear in other StringRes classes of the app; each copy reads the same R
 * field, so all of them hold the same id.
 */
package app.common;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    /**
     * These fields are not final, so the Java compiler does not inline them into callers. Every
     * use reads the field at run time, and none of them can serve as a switch case label, which
     * needs a constant.
     */
    public static int cancel = R.string.cancel;
    public static int clinic_chat_is_not_available = R.string.clinic_chat_is_not_available;
    public static int day = R.string.day;
    public static int discard = R.string.discard;
    public static int doctors_my = R.string.doctors_my;
    public static int documents = R.string.documents;
    public static int emc_start_start = R.string.emc_start_start;
    public static int empty_list_subtitle_med_record_type_allergy = R.string.empty_list_subtitle_med_record_type_allergy;
    public static int family_access = R.string.family_access;
    public static int feed_empty_notification = R.string.feed_empty_notification;
    /**
     * There is one copy of each field per class, not per caller, so reassigning a field changes
     * the id that every later reader in the process gets.
     */
    public static int health_plan = R.string.health_plan;
    public static int invite_send_on = R.string.invite_send_on;
    public static int loyalty = R.string.loyalty;
    public static int medrecord_type_allergy = R.string.medrecord_type_allergy;
    public static int month = R.string.month;
    public static int nav_item_chat = R.string.nav_item_chat;
    public static int nav_item_clinics = R.string.nav_item_clinics;
    public static int nav_item_doctors = R.string.nav_item_doctors;
    public static int nav_item_events = R.string.nav_item_events;
    public static int nav_item_finances = R.string.nav_item_finances;
    public static int nav_item_health = R.string.nav_item_health;
    public static int nav_item_insurance_program = R.string.nav_item_insurance_program;
    public static int nav_item_menu = R.string.nav_item_menu;
    public static int nav_item_services = R.string.nav_item_services;
    public static int nav_item_settings = R.string.nav_item_settings;
    public static int nav_item_short_insurance_program = R.string.nav_item_short_insurance_program;
    public static int nav_item_single_clinic = R.string.nav_item_single_clinic;
    public static int nav_item_treatment_plans = R.string.nav_item_treatment_plans;
    public static int notifications = R.string.notifications;
    public static int ok = R.string.ok;
    public static int partners_programs = R.string.partners_programs;
    public static int profile = R.string.profile;
    public static int second_opinion_approve_agreement_title = R.string.second_opinion_approve_agreement_title;
    public static int share_access_to_doctor = R.string.share_access_to_doctor;
    public static int share_garnezo_to_doctor = R.string.share_garnezo_to_doctor;
    public static int title_dialog_time_zone_change = R.string.title_dialog_time_zone_change;
    public static int tooth_condition = R.string.tooth_condition;
    public static int week = R.string.week;
    public static int year = R.string.year;
}
