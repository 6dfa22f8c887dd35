package resources;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class Layout {
    public static int fragment_appointment_type = R.layout.fragment_appointment_type;
    public static int fragment_clinic_talon = R.layout.fragment_clinic_talon;
}
