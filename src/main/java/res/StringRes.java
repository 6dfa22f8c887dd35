/*
 * Holds string resource ids as static int fields, each copied from the R.string entry of the same
 * name when the class is first initialized, so callers can name a string through StringRes instead
 * of R. The fields are not final, so they are not compile-time constants. Their values are read at
 * run time rather than inlined into callers, and they cannot serve as case labels in a Java
 * switch. Any code can reassign one, and every later reader then sees the new id.
 */
package res;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    /**
     * The fields are set in declaration order during class initialization; none reads another, so
     * their order can change freely.
     */
    public static int access_create = R.string.access_create;
    public static int access_denied = R.string.access_denied;
    public static int access_view = R.string.access_view;
    public static int account_adjustment_with_number = R.string.account_adjustment_with_number;
    public static int account_with_number = R.string.account_with_number;
    public static int after = R.string.after;
    /**
     * An id is only an int; turning it into text needs a Context or Resources, for example
     * getString(StringRes.cancel).
     */
    public static int cancel = R.string.cancel;
    public static int clear = R.string.clear;
    public static int clinics_my = R.string.clinics_my;
    public static int confirm_phone_title = R.string.confirm_phone_title;
    public static int connection_in_progress = R.string.connection_in_progress;
    public static int deposit_replenishment = R.string.deposit_replenishment;
    public static int deposit_with_title = R.string.deposit_with_title;
    public static int discard = R.string.discard;
    public static int doctor_joined_consultation = R.string.doctor_joined_consultation;
    public static int doctor_left_consultation = R.string.doctor_left_consultation;
    public static int doctors_my = R.string.doctors_my;
    /**
     * Each field name equals its R.string entry name exactly, underscores and all, so a name found
     * here can be searched for unchanged in the resource table.
     */
    public static int emc_signed_documents_esia_button = R.string.emc_signed_documents_esia_button;
    public static int emc_signed_documents_esia_desc = R.string.emc_signed_documents_esia_desc;
    public static int emc_vaccination_price_link = R.string.emc_vaccination_price_link;
    public static int empty_list_subtitle_treatment_plan = R.string.empty_list_subtitle_treatment_plan;
    public static int family_profile_access_will_be_denied = R.string.family_profile_access_will_be_denied;
    public static int family_sharing_doctors_and_clinics_title = R.string.family_sharing_doctors_and_clinics_title;
    public static int family_sharing_events_title = R.string.family_sharing_events_title;
    public static int family_sharing_finances_title = R.string.family_sharing_finances_title;
    public static int feed_history_empty = R.string.feed_history_empty;
    public static int filter = R.string.filter;
    public static int finances_payment = R.string.finances_payment;
    public static int finances_refund = R.string.finances_refund;
    public static int insurance_program_call_is_not_available = R.string.insurance_program_call_is_not_available;
    public static int medical_data = R.string.medical_data;
    public static int medicaments = R.string.medicaments;
    public static int medicine_break = R.string.medicine_break;
    public static int medicine_duration_period_constantly = R.string.medicine_duration_period_constantly;
    public static int medicine_medication = R.string.medicine_medication;
    public static int medicine_recommendations_start_before = R.string.medicine_recommendations_start_before;
    public static int messages = R.string.messages;
    public static int notifications_loyalty = R.string.notifications_loyalty;
    public static int ok = R.string.ok;
    public static int patient_with_name = R.string.patient_with_name;
    public static int payment_cancel = R.string.payment_cancel;
    public static int rationale_video_call = R.string.rationale_video_call;
    public static int select = R.string.select;
    public static int time_zone_affiliation_clinics = R.string.time_zone_affiliation_clinics;
    public static int time_zone_affiliation_yours = R.string.time_zone_affiliation_yours;
    public static int transfer_from_account = R.string.transfer_from_account;
    public static int transfer_to_account = R.string.transfer_to_account;
    public static int treatment_plan = R.string.treatment_plan;
    public static int virtual_wallet_recharge = R.string.virtual_wallet_recharge;
    /**
     * Adding a string means adding a line with the matching R.string name, which must exist in the
     * resource table or the class does not compile.
     */
    public static int waiting_doctor_connection = R.string.waiting_doctor_connection;
}
