package app.ids;

/**
 * Integer IDs for layouts, kept apart from the view IDs in Id. These fields are also non-final, so
 * readers see the current value rather than a copied one. The ranges do not overlap. The largest
 * view ID, 2131365332, is below the smallest layout ID here, 2131558582.
 */
public final class Layout2 {

    public static int fragment_appointment_alert = 2131558582;
    public static int fragment_appointment_check_confirm = 2131558583;
    public static int fragment_appointment_finish = 2131558585;
    public static int fragment_appointment_mis_error = 2131558586;
    public static int fragment_appointment_request = 2131558587;
    public static int fragment_appointment_simple_call = 2131558588;
    public static int fragment_appointment_survey = 2131558589;
    public static int fragment_appointment_time = 2131558590;
    public static int fragment_appointment_type = 2131558591;
    public static int fragment_call_clinic = 2131558597;
    public static int fragment_check_patient_id = 2131558606;
    public static int fragment_clinic_talon = 2131558616;
    public static int fragment_grid = 2131558675;
    public static int fragment_second_opinion_agreement = 2131558749;
    public static int fragment_second_opinion_finish = 2131558750;
    public static int fragment_second_opinion_payment = 2131558751;
    public static int item_appointment_ticket = 2131558815;
    public static int item_clinic_branch = 2131558836;
    public static int item_clinic_group = 2131558839;
    public static int item_clinic_specialization_service = 2131558850;
    public static int item_examination_service = 2131558898;
    public static int item_single_line_wrap = 2131559000;
    public static int item_specialization_service = 2131559001;
    public static int item_tab_date = 2131559014;
    public static int layout_fragment_containre_with_loader = 2131559058;
}
