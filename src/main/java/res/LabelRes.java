package res;

import me.ondoc.patient.R;

/**
 * String-array ids (view, edit) of the app's resource table, read from R. The fields are static but not final.
 */
public final class LabelRes {
    public static int label_family_access_chat_description = R.array.label_family_access_chat_description;
    public static int label_family_access_doctors_and_clinics_description = R.array.label_family_access_doctors_and_clinics_description;
    public static int label_family_access_events_description = R.array.label_family_access_events_description;
    public static int label_family_access_finances_description = R.array.label_family_access_finances_description;
    public static int label_family_access_medical_data_description = R.array.label_family_access_medical_data_description;
    public static int label_family_access_medicaments_description = R.array.label_family_access_medicaments_description;
}
