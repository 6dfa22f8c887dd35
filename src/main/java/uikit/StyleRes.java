package uikit;

import me.ondoc.patient.R;

/**
 * Style ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StyleRes {
    public static int UiKit_Button_Secondary_OnWhite = R.style.UiKit_Button_Secondary_OnWhite;
}
