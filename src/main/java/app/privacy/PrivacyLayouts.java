package app.privacy;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PrivacyLayouts {
    public static int empty_view_doctor_privacy = R.layout.empty_view_doctor_privacy;
}
