package res;

import me.ondoc.patient.R;

/**
 * Attribute ids of the app's resource table (the tooth states), read from R.
 */
public final class BalanceBlockState {
    public static int tooth_state_cured = R.attr.tooth_state_cured;
    public static int tooth_state_removed = R.attr.tooth_state_removed;
    public static int tooth_state_requires_treatment = R.attr.tooth_state_requires_treatment;
}
