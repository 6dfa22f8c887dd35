package common;

import me.ondoc.patient.R;

/**
 * Array ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ArrayRes {
    public static int label_garnezo_access_status = R.array.label_garnezo_access_status;
}
