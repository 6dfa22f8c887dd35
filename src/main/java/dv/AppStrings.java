package dv;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class AppStrings {
    public static int consultation_with_doctor = R.string.consultation_with_doctor;
    public static int videochat_notification_end_call = R.string.videochat_notification_end_call;
    public static int videochat_notification_subtitle = R.string.videochat_notification_subtitle;
}
