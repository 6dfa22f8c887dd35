/*
 * Holds string ids of the app's R class in mutable static int fields, so callers reach them
 * through this class. Each field copies its R.string value once, when the class is first
 * initialized. Because none of the fields is final, none is a constant expression: Java can't use
 * them in switch case labels or annotation values. A caller can also assign to any field, and
 * every later read then sees the new value.
 */
package app.res;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    /**
     * The list is sorted by field name, so a duplicate would sit right next to its twin when a new
     * id is added.
     */
    public static int any_doctor = R.string.any_doctor;
    public static int appointment_required_confirm = R.string.appointment_required_confirm;
    /**
     * These four branch_filter_mode_ ids each copy a different R.string entry, and every resource
     * name gets its own id, so the four values differ.
     */
    public static int branch_filter_mode_all_branches = R.string.branch_filter_mode_all_branches;
    public static int branch_filter_mode_by_city = R.string.branch_filter_mode_by_city;
    public static int branch_filter_mode_current = R.string.branch_filter_mode_current;
    public static int branch_filter_mode_my_branches = R.string.branch_filter_mode_my_branches;
    public static int branches_empty = R.string.branches_empty;
    public static int chat_with_clinic = R.string.chat_with_clinic;
    public static int chat_with_doctor = R.string.chat_with_doctor;
    /**
     * The names clinic, company and not_found also appear in app.resources.StringRes. Both classes
     * read the same R field, so their copies hold equal ids until one of them is reassigned.
     */
    public static int clinic = R.string.clinic;
    public static int clinic_chat_is_not_available = R.string.clinic_chat_is_not_available;
    public static int clinic_feed_medrecord_more_info_ondoc = R.string.clinic_feed_medrecord_more_info_ondoc;
    public static int clinic_feed_medrecord_more_info_other = R.string.clinic_feed_medrecord_more_info_other;
    public static int clinic_rights_all_subsidiaries = R.string.clinic_rights_all_subsidiaries;
    public static int company = R.string.company;
    public static int confirm_doctor_appointment = R.string.confirm_doctor_appointment;
    public static int confirm_examination_appointment = R.string.confirm_examination_appointment;
    public static int consultations_video = R.string.consultations_video;
    public static int consultations_visit = R.string.consultations_visit;
    public static int diagnostic = R.string.diagnostic;
    public static int doctor_appointment_canceled = R.string.doctor_appointment_canceled;
    public static int doctor_appointment_confirmed = R.string.doctor_appointment_confirmed;
    public static int empty_clinic_notifications_settings = R.string.empty_clinic_notifications_settings;
    public static int error_visit_time_not_selected = R.string.error_visit_time_not_selected;
    public static int event_type_chat = R.string.event_type_chat;
    public static int examination_appointment_canceled = R.string.examination_appointment_canceled;
    public static int examination_appointment_confirmed = R.string.examination_appointment_confirmed;
    public static int finances_payment_success = R.string.finances_payment_success;
    /**
     * for_many and for_one are R.string entries, not R.plurals ones. They resolve through a plain
     * string lookup, not the quantity-based lookup that the ids in PluralRes need.
     */
    public static int for_many = R.string.for_many;
    public static int for_one = R.string.for_one;
    public static int format_event_date_time = R.string.format_event_date_time;
    public static int health = R.string.health;
    public static int insurance_chat_medical_coordinator = R.string.insurance_chat_medical_coordinator;
    public static int no_appointment_tickets = R.string.no_appointment_tickets;
    public static int not_found = R.string.not_found;
    public static int notifications_clinic_campaigns_off = R.string.notifications_clinic_campaigns_off;
    public static int notifications_clinic_campaigns_suspended = R.string.notifications_clinic_campaigns_suspended;
    public static int notifications_clinics = R.string.notifications_clinics;
    public static int only_for_you = R.string.only_for_you;
    public static int payment_deferred = R.string.payment_deferred;
    public static int payment_in_clinic = R.string.payment_in_clinic;
    public static int payment_succeeded = R.string.payment_succeeded;
    public static int personal_notification = R.string.personal_notification;
    public static int planned = R.string.planned;
    public static int privacy_clinics_access_clinics = R.string.privacy_clinics_access_clinics;
    public static int privacy_clinics_data_from_clinics = R.string.privacy_clinics_data_from_clinics;
    public static int reception_confirmed = R.string.reception_confirmed;
    public static int search_clinics = R.string.search_clinics;
    public static int search_doctors = R.string.search_doctors;
    public static int search_service_empty = R.string.search_service_empty;
    public static int search_specialization = R.string.search_specialization;
    public static int search_specialization_empty = R.string.search_specialization_empty;
    public static int title_screen_user_support = R.string.title_screen_user_support;
    public static int turned_on = R.string.turned_on;
    /**
     * A field holds only the int id. Android's Resources lookup turns it into text for the current
     * configuration, so the language shown follows the device locale, not anything in this class.
     */
    public static int write_to_clinic = R.string.write_to_clinic;
}
