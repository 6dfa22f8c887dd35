package companyinfo;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ToolbarResourceIds {
    public static int icii_iv_avatar_company = R.id.icii_iv_avatar_company;
    public static int icii_tv_company_address = R.id.icii_tv_company_address;
    public static int icii_tv_company_label = R.id.icii_tv_company_label;
    public static int icii_tv_company_name = R.id.icii_tv_company_name;
}
