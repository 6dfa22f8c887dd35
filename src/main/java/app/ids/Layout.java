package app.ids;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class Layout {
    public static int fragment_appointment_survey = R.layout.fragment_appointment_survey;
    public static int item_examination_service = R.layout.item_examination_service;
    public static int item_single_line_wrap = R.layout.item_single_line_wrap;
    public static int item_specialization_service = R.layout.item_specialization_service;
}
