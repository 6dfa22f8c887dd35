/*
 * Copies view ids from R into static fields, one per id, each set once when the class is first
 * initialized. The names group into an apply button, two info buttons, check buttons, switches,
 * titles, text views, and per-section containers and dividers. The fields are not final, so if any
 * code reassigns one, every later reader gets the new value.
 */
package app.filters;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int ffc_btn_apply_filter = R.id.ffc_btn_apply_filter;
    /**
     * Two info buttons, one for consultation_chat and one for discounts. The apply button above
     * belongs to no section.
     */
    public static int ffc_btn_consultation_chat_info = R.id.ffc_btn_consultation_chat_info;
    public static int ffc_btn_discounts_info = R.id.ffc_btn_discounts_info;
    /**
     * Each check-button id carries its section as the middle word: discounts, patients, schedule
     * or services.
     */
    public static int ffc_chbtn_discounts_cashback = R.id.ffc_chbtn_discounts_cashback;
    public static int ffc_chbtn_patients_adults = R.id.ffc_chbtn_patients_adults;
    public static int ffc_chbtn_patients_children = R.id.ffc_chbtn_patients_children;
    public static int ffc_chbtn_schedule_opened_now = R.id.ffc_chbtn_schedule_opened_now;
    public static int ffc_chbtn_schedule_round_the_clock = R.id.ffc_chbtn_schedule_round_the_clock;
    public static int ffc_chbtn_schedule_whatever = R.id.ffc_chbtn_schedule_whatever;
    public static int ffc_chbtn_services_emergency_room = R.id.ffc_chbtn_services_emergency_room;
    public static int ffc_chbtn_services_home_call = R.id.ffc_chbtn_services_home_call;
    /**
     * Every section with a container here also has a divider with the same suffix. The one
     * exception is selected_subways, which has a container only.
     */
    public static int ffc_container_city = R.id.ffc_container_city;
    public static int ffc_container_clinics_nearby = R.id.ffc_container_clinics_nearby;
    public static int ffc_container_consultation_chat = R.id.ffc_container_consultation_chat;
    public static int ffc_container_discounts = R.id.ffc_container_discounts;
    public static int ffc_container_patients = R.id.ffc_container_patients;
    public static int ffc_container_schedule = R.id.ffc_container_schedule;
    public static int ffc_container_selected_subways = R.id.ffc_container_selected_subways;
    public static int ffc_container_services = R.id.ffc_container_services;
    public static int ffc_container_subways = R.id.ffc_container_subways;
    public static int ffc_divider_city = R.id.ffc_divider_city;
    public static int ffc_divider_clinics_nearby = R.id.ffc_divider_clinics_nearby;
    public static int ffc_divider_consultation_chat = R.id.ffc_divider_consultation_chat;
    public static int ffc_divider_discounts = R.id.ffc_divider_discounts;
    public static int ffc_divider_patients = R.id.ffc_divider_patients;
    public static int ffc_divider_schedule = R.id.ffc_divider_schedule;
    public static int ffc_divider_services = R.id.ffc_divider_services;
    public static int ffc_divider_subways = R.id.ffc_divider_subways;
    /**
     * Only the clinics_nearby and consultation_chat sections have a switch id besides their
     * container and divider.
     */
    public static int ffc_switch_clinics_nearby = R.id.ffc_switch_clinics_nearby;
    public static int ffc_switch_consultation_chat = R.id.ffc_switch_consultation_chat;
    /**
     * Title ids exist only for the patients, schedule and services sections.
     */
    public static int ffc_title_patients = R.id.ffc_title_patients;
    public static int ffc_title_schedule = R.id.ffc_title_schedule;
    public static int ffc_title_services = R.id.ffc_title_services;
    public static int ffc_tv_all_subways = R.id.ffc_tv_all_subways;
    public static int ffc_tv_patients_children_age = R.id.ffc_tv_patients_children_age;
    public static int ffc_tv_selected_city = R.id.ffc_tv_selected_city;
}
