package loyaltyres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LoyaltyLayouts {
    public static int fragment_loyalty_activation_stub = R.layout.fragment_loyalty_activation_stub;
    public static int fragment_loyalty_program_list = R.layout.fragment_loyalty_program_list;
}
