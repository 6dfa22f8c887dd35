package app.res;

import me.ondoc.patient.R;

/**
 * Array ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ArrayRes {
    public static int label_clinic_access_medical_data = R.array.label_clinic_access_medical_data;
}
