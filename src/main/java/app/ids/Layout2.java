/*
 * Copies generated layout resource ids from R.layout into static int fields, for any call that
 * takes a layout id, such as LayoutInflater.inflate.
 */
package app.ids;

import me.ondoc.patient.R;

/**
 * The fields are static and not final, so each holds the R.layout value read when Layout2 is
 * initialized. None of them can be a switch case label.
 */
public final class Layout2 {

    /**
     * The fragment_ entries come before the item_ entries only because the fields are listed
     * alphabetically. The order has no effect on the values.
     */
    public static int fragment_appointment_alert = R.layout.fragment_appointment_alert;
    public static int fragment_appointment_check_confirm = R.layout.fragment_appointment_check_confirm;
    public static int fragment_appointment_finish = R.layout.fragment_appointment_finish;
    public static int fragment_appointment_mis_error = R.layout.fragment_appointment_mis_error;
    public static int fragment_appointment_request = R.layout.fragment_appointment_request;
    public static int fragment_appointment_simple_call = R.layout.fragment_appointment_simple_call;
    public static int fragment_appointment_survey = R.layout.fragment_appointment_survey;
    public static int fragment_appointment_time = R.layout.fragment_appointment_time;
    public static int fragment_appointment_type = R.layout.fragment_appointment_type;
    public static int fragment_call_clinic = R.layout.fragment_call_clinic;
    public static int fragment_check_patient_id = R.layout.fragment_check_patient_id;
    public static int fragment_clinic_talon = R.layout.fragment_clinic_talon;
    public static int fragment_grid = R.layout.fragment_grid;
    public static int fragment_second_opinion_agreement = R.layout.fragment_second_opinion_agreement;
    public static int fragment_second_opinion_finish = R.layout.fragment_second_opinion_finish;
    public static int fragment_second_opinion_payment = R.layout.fragment_second_opinion_payment;
    /**
     * Each item_ layout is a separate resource with its own R.layout value, distinct from every
     * fragment_ value.
     */
    public static int item_appointment_ticket = R.layout.item_appointment_ticket;
    public static int item_clinic_branch = R.layout.item_clinic_branch;
    public static int item_clinic_group = R.layout.item_clinic_group;
    public static int item_clinic_specialization_service = R.layout.item_clinic_specialization_service;
    public static int item_examination_service = R.layout.item_examination_service;
    public static int item_single_line_wrap = R.layout.item_single_line_wrap;
    public static int item_specialization_service = R.layout.item_specialization_service;
    public static int item_tab_date = R.layout.item_tab_date;
    /**
     * The right-hand side must name an existing R.layout field, so this name is kept exactly as
     * R.layout spells it.
     */
    public static int layout_fragment_containre_with_loader = R.layout.layout_fragment_containre_with_loader;
}
