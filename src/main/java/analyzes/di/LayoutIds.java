/*
 * LayoutIds copies each R.layout id into a static field of the same name, so code can read the id
 * through this class. The copies are made when the class is first initialized.
 */
package analyzes.di;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutIds {
    /**
     * Because these fields aren't final, they aren't compile-time constants: Java code can't use
     * them as switch case labels, and each read takes the field's value at run time.
     */
    public static int bottom_sheet_filter_by_day = R.layout.bottom_sheet_filter_by_day;
    public static int bottom_sheet_gender_picker = R.layout.bottom_sheet_gender_picker;
    public static int bottom_sheet_select_location = R.layout.bottom_sheet_select_location;
    public static int fragment_analyzes_filter = R.layout.fragment_analyzes_filter;
    public static int fragment_checkout = R.layout.fragment_checkout;
    public static int fragment_checkout_success = R.layout.fragment_checkout_success;
    public static int fragment_collect_personal_data = R.layout.fragment_collect_personal_data;
    public static int fragment_items_filter = R.layout.fragment_items_filter;
    public static int item_cart_total_price = R.layout.item_cart_total_price;
    public static int item_cart_total_price_shim = R.layout.item_cart_total_price_shim;
    public static int item_complex_analysis = R.layout.item_complex_analysis;
    public static int item_complex_analysis_shim = R.layout.item_complex_analysis_shim;
    public static int item_details_complex = R.layout.item_details_complex;
    public static int item_filter_checkbox = R.layout.item_filter_checkbox;
    public static int item_filter_checkbox_child = R.layout.item_filter_checkbox_child;
    public static int item_order = R.layout.item_order;
    public static int item_order_analysis = R.layout.item_order_analysis;
    public static int item_order_shim = R.layout.item_order_shim;
    /**
     * Each field names its own R entry, so a new layout needs its own line here to be reachable
     * through this class.
     */
    public static int item_pick_clinic = R.layout.item_pick_clinic;
}
