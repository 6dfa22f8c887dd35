package app.resources4;

import me.ondoc.patient.R;

/**
 * Like the other mirror classes, these fields are non-final. Any assignment replaces the id for
 * all later readers, and the fields cannot serve as compile-time constants.
 */
public final class DrawableRes {
  public static int ic_premier_member_2024 = R.drawable.ic_premier_member_2024;

  public static int bg_coupon_status = R.drawable.bg_coupon_status;

  public static int bg_gradient = R.drawable.bg_gradient;

  public static int ic_empty_finances_history = R.drawable.ic_empty_finances_history;

  public static int ic_empty_finances_invoices = R.drawable.ic_empty_finances_invoices;

  /**
   * The plain name and its _selected and _normal variants are three separate resource ids. Copying
   * one does not tie it to the others, and choosing which one a tab shows is left to the code that
   * reads them.
   */
  public static int ic_tab_finances_history = R.drawable.ic_tab_finances_history;

  public static int ic_tab_finances_history_selected = R.drawable.ic_tab_finances_history_selected;

  public static int ic_tab_finances_history_normal = R.drawable.ic_tab_finances_history_normal;

  public static int ic_tab_finances_invoices = R.drawable.ic_tab_finances_invoices;

  public static int ic_tab_finances_invoices_selected = R.drawable.ic_tab_finances_invoices_selected;

  public static int ic_tab_finances_invoices_normal = R.drawable.ic_tab_finances_invoices_normal;

  public static int ic_luxury_lifestyle_awards = R.drawable.ic_luxury_lifestyle_awards;

  public static int ic_loyalty_validity = R.drawable.ic_loyalty_validity;

  public static int ic_bag_small = R.drawable.ic_bag_small;

  public static int ic_start_chat = R.drawable.ic_start_chat;

  public static int sb_online = R.drawable.sb_online;

  public static int ic_card_info = R.drawable.ic_card_info;

  public static int ic_points_emc = R.drawable.ic_points_emc;

  public static int ic_visibility_off = R.drawable.ic_visibility_off;

  public static int illustration_loyalty_partner_program = R.drawable.illustration_loyalty_partner_program;

  /**
   * screen_1 through screen_5 are five independent ids. Resource ids are assigned by the build and
   * are not promised to be consecutive, so screen_n must not be computed by adding an offset to
   * screen_1.
   */
  public static int screen_1 = R.drawable.screen_1;

  public static int screen_2 = R.drawable.screen_2;

  public static int screen_3 = R.drawable.screen_3;

  public static int screen_4 = R.drawable.screen_4;

  public static int screen_5 = R.drawable.screen_5;

  public static int ph_campaign_stub = R.drawable.ph_campaign_stub;

  public static int readiness_of_analyzes = R.drawable.readiness_of_analyzes;

  public static int ic_logo_splash = R.drawable.ic_logo_splash;

  public static int bg_splash = R.drawable.bg_splash;

  public static int top_rounded_corners_card_bg = R.drawable.top_rounded_corners_card_bg;

  public static int ic_notification_logo = R.drawable.ic_notification_logo;

  public static int ic_launcher_background = R.drawable.ic_launcher_background;

  public static int ic_launcher_foreground = R.drawable.ic_launcher_foreground;
}
