package loyaltyres;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LoyaltyIds {
    public static int ffas_btn_activate = R.id.ffas_btn_activate;
}
