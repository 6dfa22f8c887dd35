package app.resources4;

/**
 * Changing a number here changes no layout itself. It only redirects every reader of that field to
 * whatever entry the new number identifies.
 */
public final class LayoutRes {
  public static int fragment_certificates = 2131558601;

  public static int fragment_certificate_details = 2131558600;

  public static int fragment_loyalty_card_send = 2131558689;

  public static int fragment_loyalty_programm_info = 2131558697;

  public static int fragment_partners_programs = 2131558717;

  public static int fragment_partner_program_details = 2131558716;

  public static int fragment_send_coupon = 2131558755;

  public static int fragment_sberbank_payment_info = 2131558743;

  public static int dialog_enter_partner_code = 2131558491;

  public static int layout_card_pay_with_new_emc = 2131559039;

  public static int item_all_partners_program = 2131558802;

  public static int item_my_partners_program = 2131558956;

  public static int item_partner_program = 2131558972;

  public static int item_coupon = 2131558862;

  public static int empty_analysis_status = 2131558558;

  public static int item_analysis_status = 2131558814;

  public static int item_emc_certificate = 2131558894;

  public static int activity_emc_splash = 2131558431;

  public static int view_loyalty_card = 2131559208;
}
