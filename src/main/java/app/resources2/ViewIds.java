/*
 * Holds view ids of the app's R class in mutable static ints, copied from R.id once, when the
 * class is first initialized. Every field has the fdhc_ prefix. The suffixes mix camelCase and
 * snake_case, and the list is sorted by name without regard to case, so the two styles interleave.
 * Because the fields are not final, they are not constant expressions.
 */
package app.resources2;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ViewIds {
    public static int fdhc_addressEdit = R.id.fdhc_addressEdit;
    public static int fdhc_btn_add_clinic = R.id.fdhc_btn_add_clinic;
    public static int fdhc_btn_my_clinics = R.id.fdhc_btn_my_clinics;
    public static int fdhc_clinicLayout = R.id.fdhc_clinicLayout;
    public static int fdhc_clinicsPlaceholder = R.id.fdhc_clinicsPlaceholder;
    public static int fdhc_commentEdit = R.id.fdhc_commentEdit;
    public static int fdhc_corpusEdit = R.id.fdhc_corpusEdit;
    public static int fdhc_custom_tv_desc = R.id.fdhc_custom_tv_desc;
    public static int fdhc_custom_tv_title = R.id.fdhc_custom_tv_title;
    public static int fdhc_doctorSpecializationEdit = R.id.fdhc_doctorSpecializationEdit;
    public static int fdhc_draneLioLayout = R.id.fdhc_draneLioLayout;
    public static int fdhc_flatEdit = R.id.fdhc_flatEdit;
    public static int fdhc_placeView = R.id.fdhc_placeView;
    public static int fdhc_progressBar = R.id.fdhc_progressBar;
    public static int fdhc_sendButton = R.id.fdhc_sendButton;
    public static int fdhc_sendProgress = R.id.fdhc_sendProgress;
    public static int fdhc_symptomsLayout = R.id.fdhc_symptomsLayout;
}
