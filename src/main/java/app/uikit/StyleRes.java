package app.uikit;

import me.ondoc.patient.R;

/**
 * Style ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StyleRes {
    public static int UiKit_Input = R.style.UiKit_Input;
    public static int UiKit_TextButton_Black = R.style.UiKit_TextButton_Black;
}
