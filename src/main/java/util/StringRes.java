package util;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int finances_deposit_replenishment = R.string.finances_deposit_replenishment;
    public static int finances_go_to_payment = R.string.finances_go_to_payment;
    public static int finances_payment_methods_hint = R.string.finances_payment_methods_hint;
    public static int sum = R.string.sum;
}
