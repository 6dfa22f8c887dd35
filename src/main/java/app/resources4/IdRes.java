package app.resources4;

import me.ondoc.patient.R;

/**
 * Each field is a plain int compared by value, so values must stay distinct; two equal ones could
 * not be told apart. Being non-final, none can serve as a switch case label, so dispatch must use
 * if/else comparisons. Declaration order carries no meaning.
 */
public final class IdRes {
  public static int container_scroll = R.id.container_scroll;

  public static int iapp_tv_title = 2131364063;

  public static int iapp_tv_description = 2131364062;

  public static int iapp_btn_action = 2131364061;

  public static int premierMember2024 = 2131364964;

  public static int luxuryLifestyleAwards = 2131364678;

  public static int awardsGroup = 2131361998;

  public static int glRewards = 2131363957;

  public static int glLogo = 2131363956;

  /**
   * The numeric suffixes do not follow value order: textView4 holds a larger value than
   * textView19. No code may derive one field from another by arithmetic.
   */
  public static int textView10 = 2131365322;

  public static int textView4 = 2131365340;

  public static int textView7 = 2131365343;

  public static int textView19 = 2131365331;

  public static int imageView4 = 2131364325;

  public static int imageView11 = 2131364321;

  public static int linearLayout5 = 2131364600;

  public static int imageView9 = 2131364330;

  public static int fcd_iv_avatar_full = 2131362748;

  public static int fcd_tv_name = 2131362777;

  public static int fcd_tv_type = 2131362782;

  public static int fcd_tv_description_title = 2131362770;

  public static int fcd_tv_description = 2131362769;

  public static int fcd_tv_files_title = 2131362775;

  public static int fcd_container_files = 2131362743;

  public static int fcd_container_coupon = 2131362741;

  public static int fcd_tv_code = 2131362761;

  public static int fcd_tv_conditions_title = 2131362767;

  public static int fcd_tv_conditions = 2131362766;

  public static int fcd_container_conditions = 2131362740;

  /**
   * The fcd_ fields are not declared in value order. Nothing in this class depends on their order,
   * only on each name mapping to its own value.
   */
  public static int fcd_container_description = 2131362742;

  public static int fcd_btn_send = 2131362737;

  public static int fcd_container_certificate = 2131362738;

  public static int fcd_btn_get_certificate = 2131362736;

  public static int fcd_container_services = 2131362745;

  public static int depc_et_activation_code = R.id.depc_et_activation_code;

  public static int depc_btn_add = R.id.depc_btn_add;

  public static int flcs_iv_card = R.id.flcs_iv_card;

  public static int flcs_sendButton = R.id.flcs_sendButton;

  public static int flpi_wv_info = R.id.flpi_wv_info;

  public static int fpp_rv_my_programs = 2131363673;

  public static int fpp_tabs = 2131363674;

  public static int fppd_iv_avatar = 2131363677;

  public static int fppd_tv_title = 2131363679;

  public static int fppd_tv_description = 2131363678;

  public static int fppd_btn_activate = 2131363676;

  public static int fsc_container_send = 2131363743;

  public static int fsc_container_success = 2131363744;

  public static int sfpi_payButton = R.id.sfpi_payButton;

  public static int fspi_progressBar = R.id.fspi_progressBar;

  public static int ias_statusView = R.id.ias_statusView;

  public static int ias_codeView = R.id.ias_codeView;

  public static int ias_dateView = R.id.ias_dateView;

  public static int ias_nameView = R.id.ias_nameView;

  public static int impp_tv_title = 2131364350;

  public static int impp_tv_code = 2131364349;

  public static int ivi_container_title = 2131364500;

  /**
   * Short unprefixed names such as title and progress share this class with prefixed ones. A
   * rename must keep every name unique within the class, or the class won't compile.
   */
  public static int title = 2131365376;

  public static int lpc_container_pay_with_new = 2131364639;

  public static int progress_container = 2131364978;

  public static int progress = 2131364972;

  public static int authTitle = 2131361991;

  public static int splashImage = 2131365236;

  public static int splashScreen = 2131365237;

  public static int splashScreenUnderlay = 2131365238;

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

  public static int vlp_tv_available = 2131365678;

  public static int vlp_tv_points = R.id.vlp_tv_points;

  public static int vlp_iv_card = R.id.vlp_iv_card;

  public static int vlp_btn_about = R.id.vlp_btn_about;

  public static int vlp_btn_get_card = R.id.vlp_btn_get_card;

  public static int ipp_iv_image = R.id.ipp_iv_image;

  public static int ipp_tv_title = R.id.ipp_tv_title;

  public static int ipp_tv_description = R.id.ipp_tv_description;

  public static int ife_iv_icon = 2131364228;

  public static int ife_tv_title = 2131364231;
}
