package onboarding;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ToolbarResourceIds {
    public static int ocd_findClinicButton = R.id.ocd_findClinicButton;
    public static int ocd_ixbeDexButton = R.id.ocd_ixbeDexButton;
}
