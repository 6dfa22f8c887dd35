/*
 * Re-exports color resource ids from the imported R class as static int fields, so code in this
 * package can use them without importing R itself. Each field is copied from R once, when ColorRes
 * is first initialized, and holds only the id. Turning an id into an actual color still needs an
 * Android resources lookup.
 */
package app.resources4;

import me.ondoc.patient.R;

/**
 * The fields are not final, so they are not constant expressions. They cannot be used as switch
 * case labels, and a reassignment anywhere changes the value every later reader sees.
 */
public final class ColorRes {
  public static int accent = R.color.accent;

  public static int primary = R.color.primary;

  public static int primary_dark = R.color.primary_dark;

  public static int accent_highlight = R.color.accent_highlight;

  public static int user_membership_color = R.color.user_membership_color;

  public static int feature_monitoring = R.color.feature_monitoring;

  public static int feature_medicine = R.color.feature_medicine;

  public static int text_chat_me = R.color.text_chat_me;

  public static int text_chat_other_title = R.color.text_chat_other_title;

  public static int tint_chat_bg_other = R.color.tint_chat_bg_other;

  public static int bg_item_unread = R.color.bg_item_unread;

  public static int invoice_sum_bg = R.color.invoice_sum_bg;

  public static int btn_auth_text = R.color.btn_auth_text;

  public static int button_start_chat_normal = R.color.button_start_chat_normal;

  public static int button_start_chat_disabled = R.color.button_start_chat_disabled;

  public static int button_make_call_normal = R.color.button_make_call_normal;

  public static int button_make_call_disabled = R.color.button_make_call_disabled;

  public static int button_call_back_normal = R.color.button_call_back_normal;

  public static int button_call_back_disabled = R.color.button_call_back_disabled;

  public static int bg_item_my_partner_program = R.color.bg_item_my_partner_program;

  public static int bg_gradient_start = R.color.bg_gradient_start;

  public static int bg_gradient_end = R.color.bg_gradient_end;
}
