package app.privacy;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PrivacyIds {
    public static int evdp_btn_my_doctors = R.id.evdp_btn_my_doctors;
}
