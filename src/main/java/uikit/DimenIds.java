package uikit;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int margin_default = R.dimen.margin_default;
    public static int margin_half = R.dimen.margin_half;
    public static int radius_round = R.dimen.radius_round;
    public static int uikit_button_radius = R.dimen.uikit_button_radius;
    public static int uikit_upload_document_micro_size = R.dimen.uikit_upload_document_micro_size;
    public static int uikit_upload_image_micro_radius = R.dimen.uikit_upload_image_micro_radius;
    public static int uikit_upload_image_micro_size = R.dimen.uikit_upload_image_micro_size;
}
