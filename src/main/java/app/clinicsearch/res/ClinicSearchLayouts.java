package app.clinicsearch.res;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicSearchLayouts {
    public static int fragment_clinic_search_new = R.layout.fragment_clinic_search_new;
}
