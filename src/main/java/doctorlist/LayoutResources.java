package doctorlist;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int item_doctor = R.layout.item_doctor_full;
}
