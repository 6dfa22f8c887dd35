package onboarding;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int onboarding_clinic_dialog = R.layout.onboarding_clinic_dialog;
}
