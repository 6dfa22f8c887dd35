/*
 * Holds view ids of the app's R class as mutable static ints, each copied from R.id when the class
 * is first initialized. Every field here has the ffd_ prefix. Sorting by full name groups the
 * fields by the word after it: btn, chbtn, container, divider, switch, title, tv. Because the
 * fields are not final, they can't serve as switch case labels, and any assignment to one changes
 * what every later reader sees.
 */
package app.resources;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int ffd_btn_apply_filter = R.id.ffd_btn_apply_filter;
    public static int ffd_btn_clear_filter = R.id.ffd_btn_clear_filter;
    /**
     * Sorting by full name places ffd_btn_patients_children ahead of all the chbtn ids, not beside
     * the other patients ids.
     */
    public static int ffd_btn_patients_children = R.id.ffd_btn_patients_children;
    public static int ffd_chbtn_consultations_appointment = R.id.ffd_chbtn_consultations_appointment;
    public static int ffd_chbtn_consultations_chat = R.id.ffd_chbtn_consultations_chat;
    public static int ffd_chbtn_consultations_video = R.id.ffd_chbtn_consultations_video;
    public static int ffd_chbtn_experience_five_plus = R.id.ffd_chbtn_experience_five_plus;
    public static int ffd_chbtn_experience_ten_plus = R.id.ffd_chbtn_experience_ten_plus;
    public static int ffd_chbtn_experience_whatever = R.id.ffd_chbtn_experience_whatever;
    public static int ffd_chbtn_patients_adults = R.id.ffd_chbtn_patients_adults;
    public static int ffd_chbtn_patients_all = R.id.ffd_chbtn_patients_all;
    /**
     * Container ids for city, consultations, doctors_nearby, experience, patients and subways each
     * have a divider id with the same suffix. ffd_container_selected_subways has no divider.
     */
    public static int ffd_container_city = R.id.ffd_container_city;
    public static int ffd_container_consultations = R.id.ffd_container_consultations;
    public static int ffd_container_doctors_nearby = R.id.ffd_container_doctors_nearby;
    public static int ffd_container_experience = R.id.ffd_container_experience;
    public static int ffd_container_patients = R.id.ffd_container_patients;
    public static int ffd_container_selected_subways = R.id.ffd_container_selected_subways;
    public static int ffd_container_subways = R.id.ffd_container_subways;
    public static int ffd_divider_city = R.id.ffd_divider_city;
    public static int ffd_divider_consultations = R.id.ffd_divider_consultations;
    public static int ffd_divider_doctors_nearby = R.id.ffd_divider_doctors_nearby;
    public static int ffd_divider_experience = R.id.ffd_divider_experience;
    public static int ffd_divider_patients = R.id.ffd_divider_patients;
    public static int ffd_divider_subways = R.id.ffd_divider_subways;
    public static int ffd_switch_doctors_nearby = R.id.ffd_switch_doctors_nearby;
    /**
     * Title ids exist only for consultations, experience and patients.
     */
    public static int ffd_title_consultations = R.id.ffd_title_consultations;
    public static int ffd_title_experience = R.id.ffd_title_experience;
    public static int ffd_title_patients = R.id.ffd_title_patients;
    public static int ffd_tv_all_subways = R.id.ffd_tv_all_subways;
    public static int ffd_tv_patients_children_age = R.id.ffd_tv_patients_children_age;
    public static int ffd_tv_selected_city = R.id.ffd_tv_selected_city;
}
