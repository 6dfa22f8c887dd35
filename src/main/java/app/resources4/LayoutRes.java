package app.resources4;

import me.ondoc.patient.R;

/**
 * Like the other mirror classes, the fields are non-final. A reassignment would change which
 * layout later inflations use, and the values cannot be used as switch case labels.
 */
public final class LayoutRes {
  public static int fragment_certificates = R.layout.fragment_certificates;

  public static int fragment_certificate_details = R.layout.fragment_certificate_details;

  public static int fragment_loyalty_card_send = R.layout.fragment_loyalty_card_send;

  public static int fragment_loyalty_programm_info = R.layout.fragment_loyalty_programm_info;

  public static int fragment_partners_programs = R.layout.fragment_partners_programs;

  public static int fragment_partner_program_details = R.layout.fragment_partner_program_details;

  public static int fragment_send_coupon = R.layout.fragment_send_coupon;

  public static int fragment_sberbank_payment_info = R.layout.fragment_sberbank_payment_info;

  public static int dialog_enter_partner_code = R.layout.dialog_enter_partner_code;

  public static int layout_card_pay_with_new_emc = R.layout.layout_card_pay_with_new_emc;

  public static int item_all_partners_program = R.layout.item_all_partners_program;

  public static int item_my_partners_program = R.layout.item_my_partners_program;

  public static int item_partner_program = R.layout.item_partner_program;

  public static int item_coupon = R.layout.item_coupon;

  public static int empty_analysis_status = R.layout.empty_analysis_status;

  public static int item_analysis_status = R.layout.item_analysis_status;

  public static int item_emc_certificate = R.layout.item_emc_certificate;

  public static int activity_emc_splash = R.layout.activity_emc_splash;

  public static int view_loyalty_card = R.layout.view_loyalty_card;
}
