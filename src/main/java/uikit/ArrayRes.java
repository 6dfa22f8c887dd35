package uikit;

import me.ondoc.patient.R;

/**
 * Array ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ArrayRes {
    public static int event_type_periods = R.array.event_type_periods;
}
