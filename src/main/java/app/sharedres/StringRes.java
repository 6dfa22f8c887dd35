package app.sharedres;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int clinic_call_back_is_not_available = R.string.clinic_call_back_is_not_available;
    public static int coupon_canceled = R.string.coupon_canceled;
    public static int coupon_used = R.string.coupon_used;
    public static int loyalty_list_placeholder = R.string.loyalty_list_placeholder;
    public static int loyalty_request_sent = R.string.loyalty_request_sent;
    public static int not_found = R.string.not_found;
    public static int to = R.string.to;
}
