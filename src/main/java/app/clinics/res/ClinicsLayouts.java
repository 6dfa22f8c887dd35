package app.clinics.res;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicsLayouts {
    public static int fragment_clinics_search_results = R.layout.fragment_clinics_search_results;
}
