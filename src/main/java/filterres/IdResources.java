/*
 * Exposes the view ids of the fragment_filter_clinics_new screen as plain static int fields, so
 * callers read them through this class rather than through R. Each field takes its value from R.id
 * once, when the class is loaded; after that, any reassignment is seen by every later reader.
 */
package filterres;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int ffcn_btn_apply_filter = R.id.ffcn_btn_apply_filter;
    public static int ffcn_btn_reset_filter = R.id.ffcn_btn_reset_filter;
    /**
     * The chbtn ids come in groups by their second word: two under patients, three under schedule
     * and three under services.
     */
    public static int ffcn_chbtn_patients_adults = R.id.ffcn_chbtn_patients_adults;
    public static int ffcn_chbtn_patients_children = R.id.ffcn_chbtn_patients_children;
    public static int ffcn_chbtn_schedule_opened_now = R.id.ffcn_chbtn_schedule_opened_now;
    public static int ffcn_chbtn_schedule_round_the_clock = R.id.ffcn_chbtn_schedule_round_the_clock;
    public static int ffcn_chbtn_schedule_whatever = R.id.ffcn_chbtn_schedule_whatever;
    public static int ffcn_chbtn_services_all = R.id.ffcn_chbtn_services_all;
    public static int ffcn_chbtn_services_home_call = R.id.ffcn_chbtn_services_home_call;
    public static int ffcn_chbtn_services_online_consultation = R.id.ffcn_chbtn_services_online_consultation;
    /**
     * Every container id except selected_directions and selected_subways has a divider id with the
     * same suffix below.
     */
    public static int ffcn_container_city = R.id.ffcn_container_city;
    public static int ffcn_container_clinics_nearby = R.id.ffcn_container_clinics_nearby;
    public static int ffcn_container_directions = R.id.ffcn_container_directions;
    public static int ffcn_container_patients = R.id.ffcn_container_patients;
    public static int ffcn_container_schedule = R.id.ffcn_container_schedule;
    public static int ffcn_container_selected_directions = R.id.ffcn_container_selected_directions;
    public static int ffcn_container_selected_subways = R.id.ffcn_container_selected_subways;
    public static int ffcn_container_services = R.id.ffcn_container_services;
    public static int ffcn_container_subways = R.id.ffcn_container_subways;
    public static int ffcn_divider_city = R.id.ffcn_divider_city;
    public static int ffcn_divider_clinics_nearby = R.id.ffcn_divider_clinics_nearby;
    public static int ffcn_divider_directions = R.id.ffcn_divider_directions;
    public static int ffcn_divider_patients = R.id.ffcn_divider_patients;
    public static int ffcn_divider_schedule = R.id.ffcn_divider_schedule;
    public static int ffcn_divider_services = R.id.ffcn_divider_services;
    public static int ffcn_divider_subways = R.id.ffcn_divider_subways;
    /**
     * Only clinics_nearby also has a switch id, beside its container and divider.
     */
    public static int ffcn_switch_clinics_nearby = R.id.ffcn_switch_clinics_nearby;
    /**
     * Title ids exist for patients, schedule and services only, the same three groups that have
     * chbtn ids.
     */
    public static int ffcn_title_patients = R.id.ffcn_title_patients;
    public static int ffcn_title_schedule = R.id.ffcn_title_schedule;
    public static int ffcn_title_services = R.id.ffcn_title_services;
    /**
     * These tv ids, like the rest, hold the values R.id had at class load.
     */
    public static int ffcn_tv_all_directions = R.id.ffcn_tv_all_directions;
    public static int ffcn_tv_all_subways = R.id.ffcn_tv_all_subways;
    public static int ffcn_tv_patients_children_age = R.id.ffcn_tv_patients_children_age;
    public static int ffcn_tv_selected_city = R.id.ffcn_tv_selected_city;
}
