package app.resources;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicItemLayoutRes {
    public static int item_clinic = R.layout.item_clinic;
}
