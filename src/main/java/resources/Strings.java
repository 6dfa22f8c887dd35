package resources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class Strings {
    public static int adding_new_card = R.string.adding_new_card;
    public static int bank_card_addition = R.string.bank_card_addition;
    public static int card_add_primary_confirm_desc = R.string.card_add_primary_confirm_desc;
    public static int error_wtf = R.string.error_wtf;
    public static int finances_deposit_replenishment = R.string.finances_deposit_replenishment;
    public static int finances_service_payments = R.string.finances_service_payments;
    public static int not_now = R.string.not_now;
    public static int select_payment_method = R.string.select_payment_method;
    public static int set_card_as_primary_title = R.string.set_card_as_primary_title;
    public static int yes = R.string.yes;
}
