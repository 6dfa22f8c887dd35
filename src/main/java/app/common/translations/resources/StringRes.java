package app.common.translations.resources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int cash_flow = R.string.cash_flow;
    public static int emc_refund_success = R.string.emc_refund_success;
    public static int month = R.string.month;
    public static int ok = R.string.ok;
    public static int year = R.string.year;
}
