package app.ids;

/**
 * Integer IDs for views, looked up by field name. The fields are static but not final, so they are
 * not compile-time constants. The compiler does not copy their values into code that reads them,
 * and they cannot be used as switch case labels. Any code may reassign a field, and every later
 * reader then sees the new value. Values rise with the sorted field names: acceptButton has the
 * smallest and textView2 the largest.
 */
public final class Id {
    /**
     * Each value appears only once here. If two fields shared a number, a lookup by ID could not
     * tell the two views apart.
     */
    public static int acceptButton = 2131361815;
    public static int alertInsurance = 2131361930;
    public static int alertInsuranceBtn = 2131361931;
    public static int alertPaid = 2131361932;
    public static int alertPaidBtn = 2131361933;
    public static int alertTitle = 2131361934;
    public static int cardView = 2131362149;
    public static int container = 2131362226;
    public static int container_fragments = 2131362231;
    public static int desc = 2131362316;
    public static int fac_btn_send = 2131362556;
    public static int fac_container_day = 2131362558;
    public static int fac_container_end_time = 2131362559;
    public static int fac_container_start_time = 2131362560;
    public static int fac_et_comment = 2131362563;
    public static int fac_et_day = 2131362564;
    public static int fac_et_end_time = 2131362565;
    /**
     * Values need not be consecutive. 2131362565 for fac_et_end_time is followed by 2131362568
     * here.
     */
    public static int fac_et_start_time = 2131362568;
    public static int fac_tv_appointment_subject = 2131362570;
    public static int fac_wv_agreement = 2131362572;
    public static int facc_confirmButton = 2131362578;
    public static int facc_confirmationContainer = 2131362579;
    public static int facc_container_company = 2131362580;
    /**
     * Callers must use the name exactly as it is spelled here. The same applies to icb_cb_cheked.
     */
    public static int facc_prorgressBar = 2131362581;
    public static int facc_termsCheckbox = 2131362582;
    public static int facc_termsContainer = 2131362583;
    public static int facc_termsLinkView = 2131362584;
    public static int facc_tv_appointment_type = 2131362585;
    public static int faf_addToCalendarButton = 2131362629;
    public static int faf_btn_close = 2131362630;
    public static int faf_clinic_title = 2131362631;
    public static int faf_container_clinic = 2131362632;
    public static int faf_empty_event_container = 2131362633;
    public static int faf_tv_date = 2131362634;
    public static int faf_tv_event_status = 2131362635;
    public static int faf_tv_pay_status = 2131362636;
    public static int faf_tv_price = 2131362637;
    public static int faf_tv_time_error = 2131362638;
    public static int fame_btn_retry = 2131362648;
    public static int fame_btn_send_request = 2131362649;
    public static int fasc_btn_callback = 2131362650;
    public static int fasc_btn_make_call = 2131362651;
    public static int fasc_btn_make_chat = 2131362652;
    public static int fat_btn_request = 2131362653;
    public static int fat_container_chat = 2131362654;
    public static int fat_container_doctor = 2131362655;
    public static int fat_container_empty = 2131362656;
    public static int fat_container_empty_time = 2131362657;
    public static int fat_container_examination = 2131362658;
    public static int fat_container_opinion = 2131362659;
    public static int fat_container_select_branch = 2131362660;
    public static int fat_container_select_doctor = 2131362661;
    public static int fat_container_time = 2131362662;
    public static int fat_container_video = 2131362663;
    public static int fat_container_visit = 2131362664;
    public static int fat_divider_chat = 2131362665;
    public static int fat_divider_examination = 2131362666;
    public static int fat_divider_opinion = 2131362667;
    public static int fat_divider_video = 2131362668;
    public static int fat_divider_visit = 2131362669;
    public static int fat_et_doctor = 2131362670;
    public static int fat_iv_chat = 2131362671;
    public static int fat_iv_clean_doctor = 2131362672;
    public static int fat_iv_examination = 2131362673;
    public static int fat_iv_opinion = 2131362674;
    public static int fat_iv_video = 2131362675;
    public static int fat_iv_visit = 2131362676;
    public static int fat_tl_dates = 2131362677;
    public static int fat_tv_chat = 2131362678;
    public static int fat_tv_chat_price = 2131362679;
    public static int fat_tv_examination = 2131362680;
    public static int fat_tv_opinion = 2131362681;
    public static int fat_tv_opinion_description = 2131362682;
    public static int fat_tv_price = 2131362683;
    public static int fat_tv_selected_branches = 2131362684;
    public static int fat_tv_selected_time_zone = 2131362685;
    public static int fat_tv_service = 2131362686;
    public static int fat_tv_specialization = 2131362687;
    public static int fat_tv_video = 2131362688;
    public static int fat_tv_video_price = 2131362689;
    public static int fat_tv_visit = 2131362690;
    public static int fat_vp_times = 2131362691;
    public static int fcc_btn_call_back = 2131362711;
    public static int fcc_btn_make_call = 2131362713;
    public static int fcc_btn_start_chat = 2131362715;
    public static int fe_container_doctor = 2131362986;
    public static int fe_price_view = 2131362989;
    public static int fg_gv_grid = 2131363298;
    public static int fg_tv_empty = 2131363299;
    public static int flt_container = 2131363461;
    public static int flt_mis_container = 2131363462;
    public static int frameLayout = 2131363708;
    public static int fsoa_btn_accept = 2131363774;
    public static int fsoa_container_buttons = 2131363775;
    public static int fsoa_container_company = 2131363776;
    public static int fsoa_iv_avatar = 2131363777;
    public static int fsoa_tv_clinic_address = 2131363778;
    public static int fsoa_tv_clinic_name = 2131363779;
    public static int fsoa_tv_title_info = 2131363780;
    public static int fsoa_view_connected_status = 2131363781;
    public static int fsoa_wv_agreement = 2131363782;
    public static int fsof_btn_chat = 2131363783;
    public static int fsof_btn_later = 2131363784;
    public static int fsof_container_doctor = 2131363785;
    public static int fsof_iv_avatar_doctor = 2131363786;
    public static int fsof_second_opinion_container = 2131363787;
    public static int fsof_tv_description = 2131363788;
    public static int fsof_tv_doctor_name = 2131363789;
    public static int fsof_tv_payment_info = 2131363790;
    public static int fsof_tv_price = 2131363791;
    public static int fsof_tv_service_name = 2131363792;
    public static int fsof_tv_specialization_name = 2131363793;
    public static int fsop_container_company = 2131363794;
    public static int fsop_iv_avatar_doctor = 2131363795;
    public static int fsop_tv_doctor_name = 2131363796;
    public static int fsop_tv_doctor_specialization = 2131363797;
    public static int fsop_tv_service_name = 2131363798;
    public static int fsop_tv_specialization_name = 2131363799;
    /**
     * Values follow the alphabetical order of the names, not the word meaning. groupThree,
     * 2131363993, lies between groupOne and groupTwo.
     */
    public static int groupOne = 2131363992;
    public static int groupThree = 2131363993;
    public static int groupTwo = 2131363994;
    public static int icb_cb_cheked = 2131364107;
    public static int icb_fll_clinic_container = 2131364108;
    public static int icb_iv_avatar = 2131364109;
    public static int icb_tv_clinic_address = 2131364110;
    public static int icb_tv_clinic_name = 2131364111;
    public static int icg_iv_avatar = 2131364112;
    public static int icg_tv_clinic_branches = 2131364113;
    public static int icg_tv_clinic_name = 2131364114;
    public static int icg_view_connected_status = 2131364115;
    public static int icss_container_clinic = 2131364162;
    public static int icss_container_services = 2131364163;
    public static int ies_tv_price = 2131364217;
    public static int ies_tv_service = 2131364218;
    public static int iss_tv_price = 2131364410;
    public static int iss_tv_service = 2131364411;
    public static int iss_tv_specialization = 2131364412;
    public static int it_tv_time = 2131364426;
    public static int itd_day = 2131364441;
    public static int itd_week_day = 2131364442;
    public static int progress = 2131364972;
    /**
     * question0 sorts before questionOne because digits come before letters, so its value,
     * 2131364992, is the smaller one.
     */
    public static int question0 = 2131364992;
    public static int question0BtnNo = 2131364993;
    public static int question0BtnYes = 2131364994;
    public static int questionOne = 2131364995;
    public static int questionOneBtnNo = 2131364996;
    public static int questionOneBtnYes = 2131364997;
    public static int questionThree = 2131364998;
    public static int questionThreeBtnNo = 2131364999;
    public static int questionThreeBtnYes = 2131365000;
    public static int questionTwo = 2131365001;
    public static int questionTwoBtnNo = 2131365002;
    public static int questionTwoBtnYes = 2131365003;
    public static int textView2 = 2131365332;
}
