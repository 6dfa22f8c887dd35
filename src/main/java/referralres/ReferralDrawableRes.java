package referralres;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ReferralDrawableRes {
    public static int ic_rehabilitation = R.drawable.ic_rehabilitation;
}
