package wu;

import me.ondoc.patient.R;

/**
 * Style ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StyleRes {
    public static int UiKit_BodyBig = R.style.UiKit_BodyBig;
    public static int UiKit_Dialog = R.style.UiKit_Dialog;
}
