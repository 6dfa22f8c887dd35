package app.resources4;

import me.ondoc.patient.R;

/**
 * These mutable static ints are read at each access, not inlined into callers. Reassigning one
 * changes every later lookup through that field.
 */
public final class DrawableRes {
  public static int ic_premier_member_2024 = 2131231610;

  public static int bg_coupon_status = 2131230912;

  public static int bg_gradient = 2131230934;

  public static int ic_empty_finances_history = 2131231377;

  public static int ic_empty_finances_invoices = 2131231378;

  public static int ic_tab_finances_history = 2131231757;

  public static int ic_tab_finances_history_selected = 2131231759;

  public static int ic_tab_finances_history_normal = 2131231758;

  public static int ic_tab_finances_invoices = 2131231760;

  public static int ic_tab_finances_invoices_selected = 2131231762;

  public static int ic_tab_finances_invoices_normal = 2131231761;

  public static int ic_luxury_lifestyle_awards = 2131231471;

  public static int ic_loyalty_validity = R.drawable.ic_loyalty_validity;

  public static int ic_bag_small = 2131231261;

  public static int ic_start_chat = 2131231714;

  public static int sb_online = 2131232158;

  public static int ic_card_info = 2131231284;

  public static int ic_points_emc = 2131231608;

  public static int ic_visibility_off = 2131231975;

  public static int illustration_loyalty_partner_program = 2131232006;

  /**
   * The values of screen_1 to screen_5 run consecutively. Only the field names fix their order, so
   * code should step through them by name, not by adding one to a value.
   */
  public static int screen_1 = 2131232159;

  public static int screen_2 = 2131232160;

  public static int screen_3 = 2131232161;

  public static int screen_4 = 2131232162;

  public static int screen_5 = 2131232163;

  public static int ph_campaign_stub = R.drawable.ph_campaign_stub;

  public static int readiness_of_analyzes = 2131232146;

  public static int ic_logo_splash = 2131231464;

  public static int bg_splash = 2131230976;

  public static int top_rounded_corners_card_bg = 2131232174;

  public static int ic_notification_logo = R.drawable.ic_notification_logo;

  public static int ic_launcher_background = 2131231455;

  public static int ic_launcher_foreground = 2131231456;
}
