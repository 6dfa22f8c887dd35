package clinicsearch;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicSearchViewIds {
    public static int fcsr_btn_add_clinic = R.id.fcsr_btn_add_clinic;
}
