package me.ondoc.patient.resources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int emcmos_health_plan_empty_active_referrals_placeholder_description = R.string.emcmos_health_plan_empty_active_referrals_placeholder_description;
    public static int emcmos_health_plan_empty_active_referrals_placeholder_title = R.string.emcmos_health_plan_empty_active_referrals_placeholder_title;
}
