package app.common;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class CommonStrings {
    public static int analyzes_showcase_checkout_title = R.string.analyzes_showcase_checkout_title;
    public static int analyzes_showcase_order_success_desc = R.string.analyzes_showcase_order_success_desc;
    public static int analyzes_showcase_order_success_title = R.string.analyzes_showcase_order_success_title;
    public static int finances_payment_success = R.string.finances_payment_success;
    public static int ok = R.string.ok;
}
