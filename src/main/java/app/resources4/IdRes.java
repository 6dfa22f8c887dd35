package app.resources4;

import me.ondoc.patient.R;

/**
 * None of the fields is final, so each one can be reassigned at run time. They are not constant
 * expressions and cannot appear as switch case labels.
 */
public final class IdRes {
  public static int container_scroll = R.id.container_scroll;

  /**
   * Every field here has exactly the same name as the R.id member it copies, including the short
   * prefixes such as iapp_, fcd_ and depc_. Keeping the names equal means a search for either one
   * finds both.
   */
  public static int iapp_tv_title = R.id.iapp_tv_title;

  public static int iapp_tv_description = R.id.iapp_tv_description;

  public static int iapp_btn_action = R.id.iapp_btn_action;

  public static int premierMember2024 = R.id.premierMember2024;

  public static int luxuryLifestyleAwards = R.id.luxuryLifestyleAwards;

  public static int awardsGroup = R.id.awardsGroup;

  public static int glRewards = R.id.glRewards;

  public static int glLogo = R.id.glLogo;

  /**
   * textView10, textView4, imageView9 and the other numbered names are copied as they stand in
   * R.id. The digit is part of the name, not an index into anything.
   */
  public static int textView10 = R.id.textView10;

  public static int textView4 = R.id.textView4;

  public static int textView7 = R.id.textView7;

  public static int textView19 = R.id.textView19;

  public static int imageView4 = R.id.imageView4;

  public static int imageView11 = R.id.imageView11;

  public static int linearLayout5 = R.id.linearLayout5;

  public static int imageView9 = R.id.imageView9;

  public static int fcd_iv_avatar_full = R.id.fcd_iv_avatar_full;

  public static int fcd_tv_name = R.id.fcd_tv_name;

  public static int fcd_tv_type = R.id.fcd_tv_type;

  public static int fcd_tv_description_title = R.id.fcd_tv_description_title;

  public static int fcd_tv_description = R.id.fcd_tv_description;

  public static int fcd_tv_files_title = R.id.fcd_tv_files_title;

  public static int fcd_container_files = R.id.fcd_container_files;

  public static int fcd_container_coupon = R.id.fcd_container_coupon;

  public static int fcd_tv_code = R.id.fcd_tv_code;

  public static int fcd_tv_conditions_title = R.id.fcd_tv_conditions_title;

  public static int fcd_tv_conditions = R.id.fcd_tv_conditions;

  public static int fcd_container_conditions = R.id.fcd_container_conditions;

  public static int fcd_container_description = R.id.fcd_container_description;

  public static int fcd_btn_send = R.id.fcd_btn_send;

  public static int fcd_container_certificate = R.id.fcd_container_certificate;

  public static int fcd_btn_get_certificate = R.id.fcd_btn_get_certificate;

  public static int fcd_container_services = R.id.fcd_container_services;

  public static int depc_et_activation_code = R.id.depc_et_activation_code;

  public static int depc_btn_add = R.id.depc_btn_add;

  public static int flcs_iv_card = R.id.flcs_iv_card;

  /**
   * flcs_sendButton, sfpi_payButton, fspi_progressBar and the ias_ ids switch to camelCase after
   * the prefix, unlike the snake_case ids around them. Each Java name still follows its R.id
   * member letter for letter.
   */
  public static int flcs_sendButton = R.id.flcs_sendButton;

  public static int flpi_wv_info = R.id.flpi_wv_info;

  public static int fpp_rv_my_programs = R.id.fpp_rv_my_programs;

  public static int fpp_tabs = R.id.fpp_tabs;

  public static int fppd_iv_avatar = R.id.fppd_iv_avatar;

  public static int fppd_tv_title = R.id.fppd_tv_title;

  public static int fppd_tv_description = R.id.fppd_tv_description;

  public static int fppd_btn_activate = R.id.fppd_btn_activate;

  public static int fsc_container_send = R.id.fsc_container_send;

  public static int fsc_container_success = R.id.fsc_container_success;

  public static int sfpi_payButton = R.id.sfpi_payButton;

  public static int fspi_progressBar = R.id.fspi_progressBar;

  public static int ias_statusView = R.id.ias_statusView;

  public static int ias_codeView = R.id.ias_codeView;

  public static int ias_dateView = R.id.ias_dateView;

  public static int ias_nameView = R.id.ias_nameView;

  public static int impp_tv_title = R.id.impp_tv_title;

  public static int impp_tv_code = R.id.impp_tv_code;

  public static int ivi_container_title = R.id.ivi_container_title;

  /**
   * title has no prefix, so any layout that declares an id named title can match it. Within one
   * view hierarchy, findViewById returns the first matching view its traversal reaches.
   */
  public static int title = R.id.title;

  public static int lpc_container_pay_with_new = R.id.lpc_container_pay_with_new;

  public static int progress_container = R.id.progress_container;

  public static int progress = R.id.progress;

  public static int authTitle = R.id.authTitle;

  public static int splashImage = R.id.splashImage;

  public static int splashScreen = R.id.splashScreen;

  public static int splashScreenUnderlay = R.id.splashScreenUnderlay;

  /**
   * These ic_ fields are view ids from R.id, while the ic_ fields in DrawableRes come from
   * R.drawable. The two kinds of id are not interchangeable even when the names look alike.
   */
  public static int ic_iv_image = R.id.ic_iv_image;

  public static int ic_tv_code = R.id.ic_tv_code;

  public static int ic_tv_status = R.id.ic_tv_status;

  public static int ic_tv_description = R.id.ic_tv_description;

  public static int ic_btn_order = R.id.ic_btn_order;

  public static int ic_tv_title = R.id.ic_tv_title;

  public static int ica_iv_image = R.id.ica_iv_image;

  public static int ica_tv_action = R.id.ica_tv_action;

  public static int ica_tv_description = R.id.ica_tv_description;

  public static int ica_tv_title = R.id.ica_tv_title;

  public static int ica_tv_type = R.id.ica_tv_type;

  public static int vlp_tv_available = R.id.vlp_tv_available;

  public static int vlp_tv_points = R.id.vlp_tv_points;

  public static int vlp_iv_card = R.id.vlp_iv_card;

  public static int vlp_btn_about = R.id.vlp_btn_about;

  public static int vlp_btn_get_card = R.id.vlp_btn_get_card;

  public static int ipp_iv_image = R.id.ipp_iv_image;

  public static int ipp_tv_title = R.id.ipp_tv_title;

  public static int ipp_tv_description = R.id.ipp_tv_description;

  public static int ife_iv_icon = R.id.ife_iv_icon;

  public static int ife_tv_title = R.id.ife_tv_title;
}
