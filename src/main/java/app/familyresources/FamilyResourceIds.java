package app.familyresources;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FamilyResourceIds {
    public static int birthDayInputText = R.id.birthDayInputText;
    public static int fcn_et_biological_sex = R.id.fcn_et_biological_sex;
    public static int fcn_et_birth_date = R.id.fcn_et_birth_date;
    public static int fcn_et_birthday = R.id.fcn_et_birthday;
    public static int fcn_et_first_name = R.id.fcn_et_first_name;
    public static int fcn_et_last_name = R.id.fcn_et_last_name;
    public static int fcn_et_patronymic_name = R.id.fcn_et_patronymic_name;
}
