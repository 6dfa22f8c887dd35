/*
 * Collects string resource ids as plain int fields, each copied from R when the class is
 * initialized; a field holds an id, and the text comes from resolving it through Resources, for
 * example with getString. The fields are kept in alphabetical order.
 */
package uikit;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int access_denied_by_user = R.string.access_denied_by_user;
    public static int activate_app = R.string.activate_app;
    public static int analysis_readiness = R.string.analysis_readiness;
    public static int at = R.string.at;
    /**
     * cancel and canceled are two separate ids; using one in place of the other shows the wrong
     * text.
     */
    public static int cancel = R.string.cancel;
    public static int canceled = R.string.canceled;
    /**
     * clinic_access_code_description and company_access_code_description are separate ids, one for
     * each kind of access code their names give.
     */
    public static int clinic_access_code_description = R.string.clinic_access_code_description;
    public static int company_access_code_description = R.string.company_access_code_description;
    public static int connect_to_clinic = R.string.connect_to_clinic;
    public static int consultations_video = R.string.consultations_video;
    public static int diagnostic = R.string.diagnostic;
    /**
     * Five event list statuses, with one id for each status named in the suffix.
     */
    public static int event_list_status_false_positive = R.string.event_list_status_false_positive;
    public static int event_list_status_payment_error = R.string.event_list_status_payment_error;
    public static int event_list_status_request_from_patient = R.string.event_list_status_request_from_patient;
    public static int event_list_status_request_to_patient = R.string.event_list_status_request_to_patient;
    public static int event_list_status_required_payment = R.string.event_list_status_required_payment;
    /**
     * Three event type ids: chat, reminder and visit.
     */
    public static int event_type_chat = R.string.event_type_chat;
    public static int event_type_reminder = R.string.event_type_reminder;
    public static int event_type_visit = R.string.event_type_visit;
    public static int examination = R.string.examination;
    public static int format_event_date_soon = R.string.format_event_date_soon;
    public static int format_event_date_time = R.string.format_event_date_time;
    /**
     * health_plan_empty_title and health_plan_empty_desc form a title and description pair;
     * set_card_as_primary_ further down follows the same pattern.
     */
    public static int health_plan_empty_desc = R.string.health_plan_empty_desc;
    public static int health_plan_empty_title = R.string.health_plan_empty_title;
    public static int health_plan_from = R.string.health_plan_from;
    /**
     * A short variant exists here for nav_analyzes_showcase_orders and for the loyalty_program,
     * medical_record and monitored_indicators items; nav_item_analyzes and nav_item_medicine have
     * only one form.
     */
    public static int nav_analyzes_showcase_orders = R.string.nav_analyzes_showcase_orders;
    public static int nav_analyzes_showcase_orders_short = R.string.nav_analyzes_showcase_orders_short;
    public static int nav_item_analyzes = R.string.nav_item_analyzes;
    public static int nav_item_loyalty_program = R.string.nav_item_loyalty_program;
    public static int nav_item_medical_record = R.string.nav_item_medical_record;
    public static int nav_item_medicine = R.string.nav_item_medicine;
    public static int nav_item_monitored_indicators = R.string.nav_item_monitored_indicators;
    public static int nav_item_short_loyalty_program = R.string.nav_item_short_loyalty_program;
    public static int nav_item_short_medical_record = R.string.nav_item_short_medical_record;
    public static int nav_item_short_monitored_indicators = R.string.nav_item_short_monitored_indicators;
    public static int not_now = R.string.not_now;
    public static int ondoc = R.string.ondoc;
    public static int patient = R.string.patient;
    public static int period = R.string.period;
    public static int personal_notification = R.string.personal_notification;
    public static int preparation_required = R.string.preparation_required;
    public static int set_card_as_primary_desc = R.string.set_card_as_primary_desc;
    public static int set_card_as_primary_title = R.string.set_card_as_primary_title;
    public static int story_button_upgrade_app = R.string.story_button_upgrade_app;
    public static int today_at = R.string.today_at;
    public static int tommorow_at = R.string.tommorow_at;
    public static int yes = R.string.yes;
    /**
     * yes sorts before yesterday_at, which is why it sits between the day entries.
     */
    public static int yesterday_at = R.string.yesterday_at;
}
