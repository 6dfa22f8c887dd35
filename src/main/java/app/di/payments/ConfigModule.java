package app.di.payments;

import me.ondoc.patient.R;

/**
 * View ids of the payment card form, read from R. The fields are static but not final.
 */
public final class ConfigModule {
    public static int lpc_et_card_number = R.id.lpc_et_card_number;
    public static int lpc_til_month = R.id.lpc_til_month;
    public static int lpc_et_month = R.id.lpc_et_month;
    public static int lpc_til_year = R.id.lpc_til_year;
    public static int lpc_et_year = R.id.lpc_et_year;
    public static int lpc_et_cvc = R.id.lpc_et_cvc;
    public static int lpc_et_card_owner = R.id.lpc_et_card_owner;
}
