package upload;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class UploadDrawableIds {
    public static int bg_documents_rounded_micro = R.drawable.bg_documents_rounded_micro;
}
