package doctorsearch;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int partial_filter_button_new_doctor_round = R.layout.partial_filter_button_new_doctor_round;
    public static int partial_filter_button_round = R.layout.partial_filter_button_round;
}
