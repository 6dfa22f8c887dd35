package app.resources4;

/**
 * Each field is a plain int compared by value, so values must stay distinct; two equal ones could
 * not be told apart. Being non-final, none can serve as a switch case label, so dispatch must use
 * if/else comparisons. Declaration order carries no meaning.
 */
public final class IdRes {
  public static int container_scroll = 2131362239;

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

  public static int depc_et_activation_code = 2131362314;

  public static int depc_btn_add = 2131362313;

  public static int flcs_iv_card = 2131363404;

  public static int flcs_sendButton = 2131363405;

  public static int flpi_wv_info = 2131363459;

  public static int fpp_rv_my_programs = 2131363673;

  public static int fpp_tabs = 2131363674;

  public static int fppd_iv_avatar = 2131363677;

  public static int fppd_tv_title = 2131363679;

  public static int fppd_tv_description = 2131363678;

  public static int fppd_btn_activate = 2131363676;

  public static int fsc_container_send = 2131363743;

  public static int fsc_container_success = 2131363744;

  public static int sfpi_payButton = 2131365183;

  public static int fspi_progressBar = 2131363800;

  public static int ias_statusView = 2131364067;

  public static int ias_codeView = 2131364064;

  public static int ias_dateView = 2131364065;

  public static int ias_nameView = 2131364066;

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

  public static int ic_iv_image = 2131364086;

  public static int ic_tv_code = 2131364095;

  public static int ic_tv_status = 2131364098;

  public static int ic_tv_description = 2131364096;

  public static int ic_btn_order = 2131364080;

  public static int ic_tv_title = 2131364099;

  public static int ica_iv_image = 2131364101;

  public static int ica_tv_action = 2131364103;

  public static int ica_tv_description = 2131364104;

  public static int ica_tv_title = 2131364105;

  public static int ica_tv_type = 2131364106;

  public static int vlp_tv_available = 2131365678;

  public static int vlp_tv_points = 2131365679;

  public static int vlp_iv_card = 2131365677;

  public static int vlp_btn_about = 2131365675;

  public static int vlp_btn_get_card = 2131365676;

  public static int ipp_iv_image = 2131364383;

  public static int ipp_tv_title = 2131364385;

  public static int ipp_tv_description = 2131364384;

  public static int ife_iv_icon = 2131364228;

  public static int ife_tv_title = 2131364231;
}
