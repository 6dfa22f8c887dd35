package coreres;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int error_session_closed = R.string.error_session_closed;
    public static int no_available_company = R.string.no_available_company;
}
