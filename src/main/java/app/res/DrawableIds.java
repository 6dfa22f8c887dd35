package app.res;

/**
 * Holds one int ID per named drawable as static fields, so nothing here needs an instance. Each
 * value is greater than the one declared above it, and no two fields share a value, so mapping a
 * value back to a field name gives at most one match. The values do not run without gaps: many
 * integers between the first and last field have no field here. Code that loops over a numeric
 * range must not assume every value in that range names a field of this class.
 */
public final class DrawableIds {

    /**
     * These fields are static but not final, so the compiler does not inline them into callers.
     * Every use reads the field's current value at run time, and none of them can be a case label
     * in a switch statement. Any code with access can reassign a field. If that happens on one
     * thread, another thread sees the new value only after a happens-before edge, such as a
     * synchronized block or a volatile write. Without that edge it may keep reading the old one.
     */
    public static int actual_esia = 2131230861;
    public static int actual_fill_profile = 2131230862;
    public static int actual_find_my_clinic = 2131230863;
    public static int actual_link_to_clinic = 2131230864;
    public static int actual_patient_form_link = 2131230865;
    /**
     * The next value jumps from 2131230866 to 2131230875. The eight integers in between belong to
     * no field of this class, so adding or removing a field here does not renumber its neighbours.
     */
    public static int all_programm_empty = 2131230866;
    public static int bg_alert_dialog = 2131230875;
    public static int bg_appointment = 2131230876;
    public static int bg_bonus_card = 2131230877;
    public static int bg_button_add = 2131230880;
    public static int bg_button_bordered = 2131230881;
    public static int bg_button_bordered_red = 2131230882;
    public static int bg_button_call_back = 2131230883;
    public static int bg_button_call_back_disabled = 2131230884;
    public static int bg_button_make_call = 2131230885;
    public static int bg_button_make_call_disabled = 2131230886;
    public static int bg_button_medication_gray = 2131230887;
    public static int bg_button_medication_green = 2131230888;
    public static int bg_button_medication_red = 2131230889;
    public static int bg_button_quick_filter = 2131230890;
    public static int bg_button_round_light_gray = 2131230891;
    public static int bg_button_rounded_accent = 2131230892;
    public static int bg_button_rounded_center = 2131230893;
    public static int bg_button_rounded_gray = 2131230894;
    public static int bg_button_rounded_gray_normal = 2131230895;
    public static int bg_button_rounded_gray_pressed = 2131230896;
    public static int bg_button_rounded_left = 2131230897;
    public static int bg_button_rounded_right = 2131230898;
    public static int bg_button_start_chat = 2131230899;
    public static int bg_button_start_chat_disabled = 2131230900;
    public static int bg_campaign_count = 2131230901;
    public static int bg_chat_bubble_me = 2131230902;
    public static int bg_chat_bubble_other = 2131230903;
    public static int bg_chat_file_zip_pressed = 2131230904;
    public static int bg_checkable_button_filter = 2131230905;
    public static int bg_checkable_button_quick_filter_toolbar = 2131230906;
    public static int bg_checkable_button_quick_filter_toolbar_new = 2131230907;
    public static int bg_circle_pg_doc_online = 2131230908;
    public static int bg_connected_status_border = 2131230910;
    public static int bg_cornes_round = 2131230911;
    public static int bg_documents_rounded = 2131230913;
    public static int bg_edit_text_search = 2131230915;
    public static int bg_edit_text_search_normal = 2131230916;
    public static int bg_edit_text_search_selected = 2131230917;
    public static int bg_feed_bonus = 2131230918;
    public static int bg_feed_info = 2131230919;
    /**
     * Each file kind below has a base, a _normal and a _pressed entry on consecutive values, for
     * example 2131230920, 2131230921 and 2131230922 for doc. Only the doc, other, pdf and xls
     * groups have all three. The zip group declared here ends at _normal, 2131230933.
     */
    public static int bg_file_doc = 2131230920;
    public static int bg_file_doc_normal = 2131230921;
    public static int bg_file_doc_pressed = 2131230922;
    public static int bg_file_other = 2131230923;
    public static int bg_file_other_normal = 2131230924;
    public static int bg_file_other_pressed = 2131230925;
    public static int bg_file_pdf = 2131230926;
    public static int bg_file_pdf_normal = 2131230927;
    public static int bg_file_pdf_pressed = 2131230928;
    public static int bg_file_xls = 2131230929;
    public static int bg_file_xls_normal = 2131230930;
    public static int bg_file_xls_pressed = 2131230931;
    public static int bg_file_zip = 2131230932;
    public static int bg_file_zip_normal = 2131230933;
    public static int bg_item_nav_profile = 2131230938;
    public static int bg_item_nav_view = 2131230939;
    public static int bg_item_selectable = 2131230940;
    public static int bg_light_gradient = 2131230942;
    public static int bg_loyalty_gradient = 2131230943;
    public static int bg_loyalty_progress = 2131230944;
    public static int bg_loyalty_progress_thumb = 2131230945;
    public static int bg_navigation_badge = 2131230946;
    public static int bg_notification = 2131230947;
    public static int bg_pin_code_button_active = 2131230950;
    public static int bg_pin_code_button_transparent = 2131230951;

    public static int bg_profile_icon = 2131230952;
    public static int bg_radio_btn = 2131230953;
    public static int bg_radio_button_account_management = 2131230954;
    public static int bg_radio_button_account_management_selected = 2131230955;
    public static int bg_radio_button_account_management_unselected = 2131230956;
    public static int bg_radio_button_text_selector = 2131230957;
    public static int bg_rect_border_gray = 2131230958;
    public static int bg_rect_gray = 2131230959;
    public static int bg_rect_red = 2131230960;

    public static int bg_round_white = 2131230961;

    public static int bg_sos_button = 2131230975;
    public static int bg_splash = 2131230976;

    public static int bg_survey_answer_long = 2131230981;
    public static int bg_survey_answer_number = 2131230982;
    /**
     * The three toggle backgrounds take consecutive values in the order email, push, sms.
     * toggle_notifications_* further down uses the same order, from 2131232169 to 2131232171.
     */
    public static int bg_toggle_notifications_email = 2131230984;
    public static int bg_toggle_notifications_push = 2131230985;
    public static int bg_toggle_notifications_sms = 2131230986;
    public static int bg_tooth_state_normal = 2131230987;
    public static int bg_video_chat_title = 2131230989;
    public static int circle_green = 2131231000;
    public static int circle_ripple = 2131231001;

    public static int custom_not_supported = 2131231046;
    public static int doc_home = 2131231053;
    public static int doctor_lectures_bg = 2131231054;
    public static int doctor_on_duty_avatar_female = 2131231055;
    public static int doctor_on_duty_avatar_male = 2131231056;
    public static int doctor_on_duty_big = 2131231057;
    public static int doctors_online_program_dim = 2131231058;
    public static int drawable_circled_plus = 2131231059;
    public static int drawable_med_comment = 2131231060;

    public static int emc_user_status_drawable_bg = 2131231140;
    public static int emc_user_status_profile_drawable_bg = 2131231141;

    public static int feed_card_bg = 2131231143;
    public static int feed_empty_doctors = 2131231144;
    public static int feed_empty_events = 2131231145;
    public static int feed_empty_familty_profiles = 2131231146;
    public static int feed_empty_garnezo = 2131231147;
    public static int feed_empty_medicine = 2131231148;
    public static int feed_empty_monitoring = 2131231149;
    public static int feed_empty_notifications = 2131231150;

    public static int filled_circle_accent_color = 2131231152;
    public static int filled_circle_gray = 2131231153;
    public static int filled_circle_gray_color = 2131231154;
    public static int filled_circle_primary_color = 2131231155;
    public static int filled_circle_red_color = 2131231156;

    public static int googlepay_button_background = 2131231171;
    public static int googlepay_button_background_image = 2131231172;
    public static int greeting_analysis_status = 2131231177;
    public static int greeting_appointment_cabinet = 2131231178;
    public static int greeting_appointment_doctor = 2131231179;
    public static int greeting_call_ambulance = 2131231180;
    public static int greeting_campaigns = 2131231181;
    public static int greeting_clinic_chat = 2131231182;
    public static int greeting_clinic_phone = 2131231183;
    public static int greeting_clinic_program = 2131231184;
    public static int greeting_doctor_on_duty = 2131231185;
    public static int greeting_doctors_online = 2131231186;
    public static int greeting_events = 2131231187;
    public static int greeting_faq_how_to = 2131231188;
    public static int greeting_faq_medical_card = 2131231189;
    public static int greeting_finances = 2131231190;
    public static int greeting_house_call = 2131231191;
    public static int greeting_loyalty = 2131231192;
    public static int greeting_medicament_receptions = 2131231193;
    public static int greeting_operator_chat = 2131231194;
    public static int greeting_pass_analyzes = 2131231195;
    public static int greeting_personal_doctor = 2131231196;
    public static int greeting_pharmacies = 2131231197;
    public static int greeting_qr_code = 2131231198;
    public static int greeting_support = 2131231199;
    public static int greeting_treatment_plan = 2131231200;
    public static int group_2 = 2131231201;

    public static int ic_action_add = 2131231204;
    public static int ic_action_add_colored = 2131231205;
    public static int ic_action_delete = 2131231206;
    public static int ic_action_delete_gray = 2131231207;
    public static int ic_action_edit = 2131231209;
    public static int ic_action_edit_grey = 2131231210;
    public static int ic_action_rotate_left = 2131231211;
    public static int ic_action_rotate_right = 2131231212;
    public static int ic_action_search = 2131231213;
    public static int ic_activate_big = 2131231215;
    public static int ic_add_circle = 2131231217;
    public static int ic_add_family_profile = 2131231218;
    public static int ic_add_white = 2131231219;
    public static int ic_allergy = 2131231222;
    public static int ic_analysis = 2131231223;
    public static int ic_analysis_for_covid = 2131231224;
    public static int ic_analysis_status = 2131231225;
    public static int ic_analyzes = 2131231226;
    public static int ic_apply = 2131231231;
    public static int ic_appointment_chat = 2131231232;
    public static int ic_appointment_email_confirm = 2131231234;
    public static int ic_appointment_examination = 2131231235;
    public static int ic_appointment_personal_data = 2131231236;
    public static int ic_appointment_polis = 2131231237;
    public static int ic_appointment_video = 2131231238;
    public static int ic_appointment_visit = 2131231239;
    public static int ic_archive = 2131231240;
    public static int ic_arrow_allergen = 2131231243;
    public static int ic_arrow_back = 2131231244;
    public static int ic_arrow_drop_down = 2131231249;
    public static int ic_arrow_drop_down_gray = 2131231250;
    public static int ic_arrow_drop_up = 2131231251;

    public static int ic_auth_security = 2131231255;
    public static int ic_avatar_profile_man = 2131231256;
    public static int ic_avatar_profile_woman = 2131231257;
    public static int ic_awards_and_status = 2131231258;
    public static int ic_badge_new = 2131231260;
    public static int ic_big_eye = 2131231262;
    public static int ic_btn_down_arrow = 2131231263;
    public static int ic_btn_up_arrow = 2131231264;
    public static int ic_button_delete = 2131231265;
    public static int ic_call_back = 2131231273;
    public static int ic_call_big = 2131231274;
    public static int ic_call_mini = 2131231277;
    public static int ic_callback_big = 2131231278;
    public static int ic_callback_mini = 2131231279;
    public static int ic_camera = 2131231280;
    public static int ic_campaign_file = 2131231281;
    public static int ic_cancel = 2131231282;

    /**
     * The three card logos are consecutive, from 2131231285 for generic to 2131231287 for visa.
     */
    public static int ic_card_logo_generic = 2131231285;
    public static int ic_card_logo_mastercard = 2131231286;
    public static int ic_card_logo_visa = 2131231287;

    public static int ic_chat_add_attachment = 2131231290;
    public static int ic_chat_attachment = 2131231291;
    public static int ic_chat_big = 2131231292;
    public static int ic_chat_error = 2131231293;
    public static int ic_chat_message_in_progress = 2131231294;

    /**
     * Read and sent are consecutive at 2131231295 and 2131231296. in_progress sits one below, at
     * 2131231294, across a blank line.
     */
    public static int ic_chat_message_read = 2131231295;
    public static int ic_chat_message_sent = 2131231296;
    public static int ic_chat_mini = 2131231297;

    public static int ic_chat_send_disabled = 2131231300;
    public static int ic_chat_send_enabled = 2131231301;
    public static int ic_chat_send_legacy = 2131231302;

    public static int ic_check_fat = 2131231304;
    public static int ic_check_up = 2131231305;
    public static int ic_checked = 2131231306;
    public static int ic_child_health = 2131231307;
    public static int ic_childbirth = 2131231308;

    public static int ic_circled_minus = 2131231310;
    public static int ic_circled_plus = 2131231311;
    public static int ic_circled_plus_disabled = 2131231312;
    public static int ic_circled_remove = 2131231313;
    public static int ic_city_small = 2131231314;
    public static int ic_city_small_black = 2131231315;

    public static int ic_clinic_chooser = 2131231318;

    public static int ic_clinic_small = 2131231322;
    public static int ic_clock = 2131231323;
    public static int ic_clock_small = 2131231325;
    public static int ic_comment_arc_active = 2131231327;
    public static int ic_comment_arc_inactive = 2131231328;
    public static int ic_comment_new = 2131231329;

    public static int ic_complex_programs = 2131231330;
    public static int ic_conclusion_check = 2131231331;
    public static int ic_configure = 2131231332;
    public static int ic_confirm_phone = 2131231333;
    public static int ic_connect_loyalty = 2131231334;
    public static int ic_connected_to_ondoc = 2131231335;
    public static int ic_consultation_chat_accent = 2131231336;

    public static int ic_coupons = 2131231338;

    public static int ic_created = 2131231339;
    public static int ic_credit_card = 2131231340;
    public static int ic_currency_rub = 2131231341;
    public static int ic_current_location = 2131231342;
    public static int ic_delete_card = 2131231343;

    /**
     * Each reaction has a base, a _normal and a _selected entry on consecutive values. For dislike
     * these are 2131231350 to 2131231352, and like below repeats the layout at 2131231457 to
     * 2131231459.
     */
    public static int ic_dislike = 2131231350;
    public static int ic_dislike_normal = 2131231351;
    public static int ic_dislike_selected = 2131231352;
    public static int ic_doc_dms = 2131231354;
    public static int ic_dochome_dms = 2131231356;
    public static int ic_doctor_chooser = 2131231359;
    public static int ic_doctor_no_gender = 2131231362;
    public static int ic_doctor_with_gray_bg = 2131231363;
    public static int ic_done = 2131231364;

    public static int ic_drop_down_arrow = 2131231367;
    public static int ic_drugs = 2131231368;
    public static int ic_emc_status = 2131231372;
    public static int ic_empty_clinics_all = 2131231373;
    public static int ic_empty_doctors_all = 2131231374;
    public static int ic_empty_events = 2131231375;
    public static int ic_empty_feed = 2131231376;

    public static int ic_empty_services = 2131231380;
    public static int ic_erase = 2131231383;
    public static int ic_esia_logo = 2131231385;
    public static int ic_esia_logo_small = 2131231386;
    public static int ic_esia_settings = 2131231387;
    public static int ic_event_appointment_chat = 2131231388;
    public static int ic_event_appointment_video_call = 2131231389;
    public static int ic_event_clinic = 2131231390;
    public static int ic_event_clinic_feed = 2131231391;
    public static int ic_event_default = 2131231392;
    public static int ic_event_examination = 2131231393;
    public static int ic_events_empty_new = 2131231394;
    public static int ic_examination = 2131231395;
    public static int ic_family_share_profile = 2131231396;

    public static int ic_faq = 2131231397;
    public static int ic_favorite_off_accent = 2131231399;
    public static int ic_favorite_on_accent = 2131231401;
    public static int ic_feed_access_garnezo = 2131231402;
    public static int ic_feed_examination = 2131231403;
    public static int ic_feed_news = 2131231404;
    public static int ic_feed_placeholder = 2131231405;
    public static int ic_feed_survey = 2131231406;

    public static int ic_file_doc = 2131231407;
    public static int ic_file_link = 2131231408;
    public static int ic_file_pdf = 2131231409;
    public static int ic_file_xls = 2131231410;
    public static int ic_filter_on = 2131231411;
    public static int ic_fingerprint = 2131231412;

    public static int ic_for_expectant_mothers = 2131231413;
    public static int ic_full_discount = 2131231414;

    public static int ic_google_pay_mark_800_gray = 2131231420;
    public static int ic_group_family = 2131231422;
    public static int ic_health_360 = 2131231427;
    public static int ic_health_recomm_done = 2131231430;
    public static int ic_health_wallet = 2131231431;
    public static int ic_heart = 2131231432;
    public static int ic_heart_checked = 2131231433;

    public static int ic_in_clinic = 2131231437;
    public static int ic_in_your_home = 2131231438;
    public static int ic_infinity = 2131231440;
    public static int ic_info = 2131231441;
    public static int ic_info_2 = 2131231442;
    public static int ic_info_gray = 2131231443;
    public static int ic_info_orange = 2131231444;

    public static int ic_like = 2131231457;
    public static int ic_like_normal = 2131231458;
    public static int ic_like_selected = 2131231459;
    public static int ic_list = 2131231460;
    public static int ic_location_dark = 2131231461;
    public static int ic_location_light = 2131231462;
    public static int ic_locked_screen = 2131231463;
    public static int ic_loyalty_almost_ready = 2131231465;
    public static int ic_loyalty_check_in = 2131231466;
    public static int ic_loyalty_empty = 2131231467;
    public static int ic_loyalty_gift = 2131231468;
    public static int ic_loyalty_heart = 2131231469;

    public static int ic_make_call = 2131231475;
    public static int ic_map = 2131231477;
    public static int ic_marker_clinic = 2131231478;
    public static int ic_mascard = 2131231480;
    public static int ic_med_record_list_attachment = 2131231483;
    public static int ic_med_record_list_chat = 2131231484;
    public static int ic_med_record_list_consultation = 2131231485;
    public static int ic_garnezo_allergy = 2131231486;
    public static int ic_garnezo_analyse = 2131231487;
    public static int ic_garnezo_dental = 2131231489;
    public static int ic_garnezo_notes = 2131231490;
    public static int ic_garnezo_placeholder_empty = 2131231491;
    public static int ic_garnezo_vaccination = 2131231492;
    public static int ic_medicine_sandwatch = 2131231493;

    public static int ic_men_health = 2131231494;
    public static int ic_messages_new = 2131231495;
    public static int ic_mic_off = 2131231496;
    public static int ic_minus = 2131231497;
    public static int ic_monitored_indicators_chart = 2131231499;
    public static int ic_monitored_indicators_list = 2131231500;
    /**
     * Each of the five moods takes four consecutive values in the order big, big_normal,
     * big_selected, small. For bad these are 2131231501 to 2131231504, and for not_good they are
     * 2131231517 to 2131231520. The whole block covers 5 × 4 = 20 values.
     */
    public static int ic_mood_bad_big = 2131231501;
    public static int ic_mood_bad_big_normal = 2131231502;
    public static int ic_mood_bad_big_selected = 2131231503;
    public static int ic_mood_bad_small = 2131231504;
    public static int ic_mood_excellent_big = 2131231505;
    public static int ic_mood_excellent_big_normal = 2131231506;
    public static int ic_mood_excellent_big_selected = 2131231507;
    public static int ic_mood_excellent_small = 2131231508;
    public static int ic_mood_good_big = 2131231509;
    public static int ic_mood_good_big_normal = 2131231510;
    public static int ic_mood_good_big_selected = 2131231511;
    public static int ic_mood_good_small = 2131231512;
    public static int ic_mood_normal_big = 2131231513;
    public static int ic_mood_normal_big_normal = 2131231514;
    public static int ic_mood_normal_big_selected = 2131231515;
    public static int ic_mood_normal_small = 2131231516;
    public static int ic_mood_not_good_big = 2131231517;
    public static int ic_mood_not_good_big_normal = 2131231518;
    public static int ic_mood_not_good_big_selected = 2131231519;
    public static int ic_mood_not_good_small = 2131231520;

    /**
     * The nav icons are consecutive from 2131231527 to 2131231534. The value 2131231535 is skipped
     * before ic_nav_loyalty, so an index worked out from clinics stops matching after health.
     */
    public static int ic_nav_clinics = 2131231527;
    public static int ic_nav_dms = 2131231528;
    public static int ic_nav_docs = 2131231529;
    public static int ic_nav_doctors = 2131231530;
    public static int ic_nav_drawer_leave_comment = 2131231531;
    public static int ic_nav_events = 2131231532;
    public static int ic_nav_finance = 2131231533;
    public static int ic_nav_health = 2131231534;
    public static int ic_nav_loyalty = 2131231536;
    public static int ic_nav_medical_card = 2131231537;
    public static int ic_nav_medication = 2131231538;
    public static int ic_nav_messages = 2131231539;
    public static int ic_nav_monitoring = 2131231540;
    public static int ic_nav_settings = 2131231541;
    public static int ic_nav_stub_man = 2131231542;
    public static int ic_nav_treatment = 2131231543;

    public static int ic_no_avatar_stubs_men = 2131231547;

    public static int ic_no_results_found = 2131231550;
    public static int ic_not_found_clinic_new = 2131231551;
    public static int ic_note = 2131231552;
    public static int ic_notification_activ = 2131231553;

    public static int ic_notifications_active = 2131231556;
    public static int ic_notifications_disconnected = 2131231557;
    /**
     * In each channel pair the _off value is one less than the _on value. For email these are
     * 2131231558 and 2131231559, and sms ends the run at 2131231563.
     */
    public static int ic_notifications_email_off = 2131231558;
    public static int ic_notifications_email_on = 2131231559;
    public static int ic_notifications_push_off = 2131231560;
    public static int ic_notifications_push_on = 2131231561;
    public static int ic_notifications_sms_off = 2131231562;
    public static int ic_notifications_sms_on = 2131231563;
    public static int ic_notifications_standard = 2131231564;
    public static int ic_ok = 2131231568;
    public static int ic_online_consultations_doctor = 2131231571;
    public static int ic_out_services = 2131231580;
    public static int ic_partner_program = 2131231583;

    /**
     * Hidden and visible are consecutive, at 2131231585 and 2131231586. ic_password_toggle is two
     * further on, at 2131231588, not one.
     */
    public static int ic_password_is_hidden = 2131231585;
    public static int ic_password_is_visible = 2131231586;
    public static int ic_password_toggle = 2131231588;
    public static int ic_percent = 2131231593;
    public static int ic_phone_apps = 2131231596;

    public static int ic_place_picker = 2131231601;
    public static int ic_plus_button = 2131231604;

    public static int ic_points = 2131231606;
    public static int ic_points_big = 2131231607;
    public static int ic_polis = 2131231609;

    public static int ic_preventive_program = 2131231611;

    public static int ic_profile_blood_type = 2131231613;
    public static int ic_profile_calendar = 2131231614;
    public static int ic_profile_man = 2131231615;
    public static int ic_profile_woman = 2131231616;
    public static int ic_program = 2131231617;
    public static int ic_promo_code = 2131231618;

    public static int ic_qr_code = 2131231622;
    public static int ic_questions = 2131231623;

    /**
     * Big and small icons for a specialty sit next to each other, with small one above big:
     * 2131231624 and 2131231625 for beam_diagnostics. Up to gastroenterologist, each big value is
     * even. general_doctor takes a single value, 2131231648, so from gynecologist on every big
     * value is odd, starting at 2131231649. Code must not pick a size from the parity of a value.
     */
    public static int ic_quick_filter_beam_diagnostics_big = 2131231624;
    public static int ic_quick_filter_beam_diagnostics_small = 2131231625;
    public static int ic_quick_filter_beautician_big = 2131231626;
    public static int ic_quick_filter_beautician_small = 2131231627;
    public static int ic_quick_filter_cardiologist_big = 2131231628;
    public static int ic_quick_filter_cardiologist_small = 2131231629;
    public static int ic_quick_filter_children_dentist_big = 2131231630;
    public static int ic_quick_filter_children_dentist_small = 2131231631;
    public static int ic_quick_filter_chiropractor_big = 2131231632;
    public static int ic_quick_filter_chiropractor_small = 2131231633;
    public static int ic_quick_filter_dentist_big = 2131231634;
    public static int ic_quick_filter_dentist_small = 2131231635;
    public static int ic_quick_filter_dermatologist_big = 2131231636;
    public static int ic_quick_filter_dermatologist_small = 2131231637;
    public static int ic_quick_filter_doc_ophthalmologist_big = 2131231638;
    public static int ic_quick_filter_doc_ophthalmologist_small = 2131231639;
    public static int ic_quick_filter_emergency_room_big = 2131231640;
    public static int ic_quick_filter_emergency_room_small = 2131231641;
    public static int ic_quick_filter_endocrinologist_big = 2131231642;
    public static int ic_quick_filter_endocrinologist_small = 2131231643;
    public static int ic_quick_filter_family_medicine_big = 2131231644;
    public static int ic_quick_filter_family_medicine_small = 2131231645;
    public static int ic_quick_filter_gastroenterologist_big = 2131231646;
    public static int ic_quick_filter_gastroenterologist_small = 2131231647;
    public static int ic_quick_filter_general_doctor_big = 2131231648;
    public static int ic_quick_filter_gynecologist_big = 2131231649;
    public static int ic_quick_filter_gynecologist_small = 2131231650;
    public static int ic_quick_filter_implantologist_big = 2131231651;
    public static int ic_quick_filter_implantologist_small = 2131231652;
    public static int ic_quick_filter_masseur_big = 2131231653;
    public static int ic_quick_filter_masseur_small = 2131231654;
    public static int ic_quick_filter_neurologist_big = 2131231655;
    public static int ic_quick_filter_neurologist_small = 2131231656;
    public static int ic_quick_filter_ophthalmologist_big = 2131231657;
    public static int ic_quick_filter_ophthalmologist_small = 2131231658;
    public static int ic_quick_filter_orthopedist_big = 2131231659;
    public static int ic_quick_filter_orthopedist_small = 2131231660;
    public static int ic_quick_filter_other_docs_big = 2131231661;
    public static int ic_quick_filter_other_docs_small = 2131231662;
    public static int ic_quick_filter_otolaryngologist_big = 2131231663;
    public static int ic_quick_filter_otolaryngologist_small = 2131231664;
    public static int ic_quick_filter_pediatrics_big = 2131231665;
    public static int ic_quick_filter_pediatrics_small = 2131231666;
    public static int ic_quick_filter_surgeon_big = 2131231667;
    public static int ic_quick_filter_surgeon_small = 2131231668;
    public static int ic_quick_filter_therapist_big = 2131231669;
    public static int ic_quick_filter_therapist_small = 2131231670;
    public static int ic_quick_filter_ultrasound_diagnosis_big = 2131231671;
    public static int ic_quick_filter_ultrasound_diagnosis_small = 2131231672;
    public static int ic_quick_filter_urologist_big = 2131231673;
    public static int ic_quick_filter_urologist_small = 2131231674;
    /**
     * Checked and unchecked are consecutive, at 2131231675 and 2131231676, even though a blank
     * line separates them.
     */
    public static int ic_radio_btn_checked = 2131231675;

    public static int ic_radio_btn_unchecked = 2131231676;

    public static int ic_react_contraindication = 2131231680;
    public static int ic_react_dislike = 2131231681;
    public static int ic_react_like = 2131231682;
    public static int ic_react_not_specified = 2131231683;
    public static int ic_rect_no_reaction = 2131231684;

    /**
     * Normal and selected are consecutive, at 2131231688 and 2131231689.
     */
    public static int ic_review_star_normal = 2131231688;
    public static int ic_review_star_selected = 2131231689;
    public static int ic_reward = 2131231690;

    public static int ic_search_gray = 2131231694;
    public static int ic_secured_connection = 2131231695;

    public static int ic_send = 2131231696;
    public static int ic_send_white = 2131231697;
    public static int ic_services = 2131231698;
    public static int ic_services_online = 2131231699;
    public static int ic_settings = 2131231700;
    public static int ic_settings_account_management = 2131231701;
    public static int ic_settings_logout = 2131231702;
    public static int ic_settings_notifications = 2131231703;
    public static int ic_settings_privacy_clinics = 2131231704;
    public static int ic_settings_privacy_doctors = 2131231705;
    public static int ic_settings_security = 2131231706;
    public static int ic_settings_user_agreement = 2131231707;
    public static int ic_signature_new = 2131231709;

    public static int ic_small_clock = 2131231710;
    public static int ic_star = 2131231713;
    public static int ic_start_chat = 2131231714;

    public static int ic_stub_avatar_man = 2131231718;
    public static int ic_stub_avatar_man_big = 2131231719;
    public static int ic_stub_avatar_woman = 2131231720;
    public static int ic_stub_avatar_woman_big = 2131231721;
    public static int ic_stub_doctor = 2131231725;
    public static int ic_stub_doctor_big = 2131231726;
    public static int ic_stub_doctor_new = 2131231727;
    public static int ic_subway_small = 2131231729;
    /**
     * Each survey mood takes three consecutive values in the order base, _normal, _selected, for
     * example 2131231733 to 2131231735 for bad. Unlike the ic_mood_* block above, there is no
     * small variant, so the step per mood is 3, not 4.
     */
    public static int ic_survey_mood_bad = 2131231733;
    public static int ic_survey_mood_bad_normal = 2131231734;
    public static int ic_survey_mood_bad_selected = 2131231735;
    public static int ic_survey_mood_excellent = 2131231736;
    public static int ic_survey_mood_excellent_normal = 2131231737;
    public static int ic_survey_mood_excellent_selected = 2131231738;
    public static int ic_survey_mood_good = 2131231739;
    public static int ic_survey_mood_good_normal = 2131231740;
    public static int ic_survey_mood_good_selected = 2131231741;
    public static int ic_survey_mood_normal = 2131231742;
    public static int ic_survey_mood_normal_normal = 2131231743;
    public static int ic_survey_mood_normal_selected = 2131231744;
    public static int ic_survey_mood_not_good = 2131231745;
    public static int ic_survey_mood_not_good_normal = 2131231746;
    public static int ic_survey_mood_not_good_selected = 2131231747;

    public static int ic_survey_question_check = 2131231748;
    public static int ic_survey_unavailable = 2131231749;
    public static int ic_switch_camera = 2131231751;

    /**
     * The two _all_selected tabs are consecutive at 2131231752 and 2131231753. The favorite triple
     * follows directly at 2131231754 to 2131231756.
     */
    public static int ic_tab_clinics_all_selected = 2131231752;
    public static int ic_tab_doctors_all_selected = 2131231753;
    public static int ic_tab_favorite = 2131231754;
    public static int ic_tab_favorite_normal = 2131231755;
    public static int ic_tab_favorite_selected = 2131231756;
    /**
     * Each monitored indicator takes three consecutive values in the order base, _normal,
     * _selected. heart_rate starts at 2131231763, and weight ends the block at 2131231777. The
     * five indicators use 5 × 3 = 15 values, with no gap between them.
     */
    public static int ic_tab_monitored_indicator_heart_rate = 2131231763;
    public static int ic_tab_monitored_indicator_heart_rate_normal = 2131231764;
    public static int ic_tab_monitored_indicator_heart_rate_selected = 2131231765;
    public static int ic_tab_monitored_indicator_pressure = 2131231766;
    public static int ic_tab_monitored_indicator_pressure_normal = 2131231767;
    public static int ic_tab_monitored_indicator_pressure_selected = 2131231768;
    public static int ic_tab_monitored_indicator_sugar = 2131231769;
    public static int ic_tab_monitored_indicator_sugar_normal = 2131231770;
    public static int ic_tab_monitored_indicator_sugar_selected = 2131231771;
    public static int ic_tab_monitored_indicator_temperature = 2131231772;
    public static int ic_tab_monitored_indicator_temperature_normal = 2131231773;
    public static int ic_tab_monitored_indicator_temperature_selected = 2131231774;
    public static int ic_tab_monitored_indicator_weight = 2131231775;
    public static int ic_tab_monitored_indicator_weight_normal = 2131231776;
    public static int ic_tab_monitored_indicator_weight_selected = 2131231777;
    /**
     * ic_talon and ic_talon_crossed are consecutive, at 2131231778 and 2131231779.
     */
    public static int ic_talon = 2131231778;
    public static int ic_talon_crossed = 2131231779;

    public static int ic_territory_dms = 2131231782;

    /**
     * The thumb states are consecutive in the order disabled, normal, pressed, from 2131231784 to
     * 2131231786.
     */
    public static int ic_thumb_disabled = 2131231784;
    public static int ic_thumb_normal = 2131231785;
    public static int ic_thumb_pressed = 2131231786;
    public static int ic_time = 2131231787;
    /**
     * Tooth entries are named 11–18, 21–28, 31–38 and 41–48, which makes 32 teeth. Each tooth
     * takes five consecutive values in the order base, _cured, _normal, _removed,
     * _requires_treatment. For tooth 11 these are 2131231788 to 2131231792. Tooth 12 starts 5
     * higher, at 2131231793, and tooth 48 ends at 2131231947, so the block spans 32 × 5 = 160
     * values. Nothing here keeps that step. Each value is written out on its own, so changing one
     * field breaks arithmetic such as base + 3 for _removed.
     */
    public static int ic_tooth_11 = 2131231788;
    public static int ic_tooth_11_cured = 2131231789;
    public static int ic_tooth_11_normal = 2131231790;
    public static int ic_tooth_11_removed = 2131231791;
    public static int ic_tooth_11_requires_treatment = 2131231792;
    public static int ic_tooth_12 = 2131231793;
    public static int ic_tooth_12_cured = 2131231794;
    public static int ic_tooth_12_normal = 2131231795;
    public static int ic_tooth_12_removed = 2131231796;
    public static int ic_tooth_12_requires_treatment = 2131231797;
    public static int ic_tooth_13 = 2131231798;
    public static int ic_tooth_13_cured = 2131231799;
    public static int ic_tooth_13_normal = 2131231800;
    public static int ic_tooth_13_removed = 2131231801;
    public static int ic_tooth_13_requires_treatment = 2131231802;
    public static int ic_tooth_14 = 2131231803;
    public static int ic_tooth_14_cured = 2131231804;
    public static int ic_tooth_14_normal = 2131231805;
    public static int ic_tooth_14_removed = 2131231806;
    public static int ic_tooth_14_requires_treatment = 2131231807;
    public static int ic_tooth_15 = 2131231808;
    public static int ic_tooth_15_cured = 2131231809;
    public static int ic_tooth_15_normal = 2131231810;
    public static int ic_tooth_15_removed = 2131231811;
    public static int ic_tooth_15_requires_treatment = 2131231812;
    public static int ic_tooth_16 = 2131231813;
    public static int ic_tooth_16_cured = 2131231814;
    public static int ic_tooth_16_normal = 2131231815;
    public static int ic_tooth_16_removed = 2131231816;
    public static int ic_tooth_16_requires_treatment = 2131231817;
    public static int ic_tooth_17 = 2131231818;
    public static int ic_tooth_17_cured = 2131231819;
    public static int ic_tooth_17_normal = 2131231820;
    public static int ic_tooth_17_removed = 2131231821;
    public static int ic_tooth_17_requires_treatment = 2131231822;
    public static int ic_tooth_18 = 2131231823;
    public static int ic_tooth_18_cured = 2131231824;
    public static int ic_tooth_18_normal = 2131231825;
    public static int ic_tooth_18_removed = 2131231826;
    public static int ic_tooth_18_requires_treatment = 2131231827;
    public static int ic_tooth_21 = 2131231828;
    public static int ic_tooth_21_cured = 2131231829;
    public static int ic_tooth_21_normal = 2131231830;
    public static int ic_tooth_21_removed = 2131231831;
    public static int ic_tooth_21_requires_treatment = 2131231832;
    public static int ic_tooth_22 = 2131231833;
    public static int ic_tooth_22_cured = 2131231834;
    public static int ic_tooth_22_normal = 2131231835;
    public static int ic_tooth_22_removed = 2131231836;
    public static int ic_tooth_22_requires_treatment = 2131231837;
    public static int ic_tooth_23 = 2131231838;
    public static int ic_tooth_23_cured = 2131231839;
    public static int ic_tooth_23_normal = 2131231840;
    public static int ic_tooth_23_removed = 2131231841;
    public static int ic_tooth_23_requires_treatment = 2131231842;
    public static int ic_tooth_24 = 2131231843;
    public static int ic_tooth_24_cured = 2131231844;
    public static int ic_tooth_24_normal = 2131231845;
    public static int ic_tooth_24_removed = 2131231846;
    public static int ic_tooth_24_requires_treatment = 2131231847;
    public static int ic_tooth_25 = 2131231848;
    public static int ic_tooth_25_cured = 2131231849;
    public static int ic_tooth_25_normal = 2131231850;
    public static int ic_tooth_25_removed = 2131231851;
    public static int ic_tooth_25_requires_treatment = 2131231852;
    public static int ic_tooth_26 = 2131231853;
    public static int ic_tooth_26_cured = 2131231854;
    public static int ic_tooth_26_normal = 2131231855;
    public static int ic_tooth_26_removed = 2131231856;
    public static int ic_tooth_26_requires_treatment = 2131231857;
    public static int ic_tooth_27 = 2131231858;
    public static int ic_tooth_27_cured = 2131231859;
    public static int ic_tooth_27_normal = 2131231860;
    public static int ic_tooth_27_removed = 2131231861;
    public static int ic_tooth_27_requires_treatment = 2131231862;
    public static int ic_tooth_28 = 2131231863;
    public static int ic_tooth_28_cured = 2131231864;
    public static int ic_tooth_28_normal = 2131231865;
    public static int ic_tooth_28_removed = 2131231866;
    public static int ic_tooth_28_requires_treatment = 2131231867;
    public static int ic_tooth_31 = 2131231868;
    public static int ic_tooth_31_cured = 2131231869;
    public static int ic_tooth_31_normal = 2131231870;
    public static int ic_tooth_31_removed = 2131231871;
    public static int ic_tooth_31_requires_treatment = 2131231872;
    public static int ic_tooth_32 = 2131231873;
    public static int ic_tooth_32_cured = 2131231874;
    public static int ic_tooth_32_normal = 2131231875;
    public static int ic_tooth_32_removed = 2131231876;
    public static int ic_tooth_32_requires_treatment = 2131231877;
    public static int ic_tooth_33 = 2131231878;
    public static int ic_tooth_33_cured = 2131231879;
    public static int ic_tooth_33_normal = 2131231880;
    public static int ic_tooth_33_removed = 2131231881;
    public static int ic_tooth_33_requires_treatment = 2131231882;
    public static int ic_tooth_34 = 2131231883;
    public static int ic_tooth_34_cured = 2131231884;
    public static int ic_tooth_34_normal = 2131231885;
    public static int ic_tooth_34_removed = 2131231886;
    public static int ic_tooth_34_requires_treatment = 2131231887;
    public static int ic_tooth_35 = 2131231888;
    public static int ic_tooth_35_cured = 2131231889;
    public static int ic_tooth_35_normal = 2131231890;
    public static int ic_tooth_35_removed = 2131231891;
    public static int ic_tooth_35_requires_treatment = 2131231892;
    public static int ic_tooth_36 = 2131231893;
    public static int ic_tooth_36_cured = 2131231894;
    public static int ic_tooth_36_normal = 2131231895;
    public static int ic_tooth_36_removed = 2131231896;
    public static int ic_tooth_36_requires_treatment = 2131231897;
    public static int ic_tooth_37 = 2131231898;
    public static int ic_tooth_37_cured = 2131231899;
    public static int ic_tooth_37_normal = 2131231900;
    public static int ic_tooth_37_removed = 2131231901;
    public static int ic_tooth_37_requires_treatment = 2131231902;
    public static int ic_tooth_38 = 2131231903;
    public static int ic_tooth_38_cured = 2131231904;
    public static int ic_tooth_38_normal = 2131231905;
    public static int ic_tooth_38_removed = 2131231906;
    public static int ic_tooth_38_requires_treatment = 2131231907;
    public static int ic_tooth_41 = 2131231908;
    public static int ic_tooth_41_cured = 2131231909;
    public static int ic_tooth_41_normal = 2131231910;
    public static int ic_tooth_41_removed = 2131231911;
    public static int ic_tooth_41_requires_treatment = 2131231912;
    public static int ic_tooth_42 = 2131231913;
    public static int ic_tooth_42_cured = 2131231914;
    public static int ic_tooth_42_normal = 2131231915;
    public static int ic_tooth_42_removed = 2131231916;
    public static int ic_tooth_42_requires_treatment = 2131231917;
    public static int ic_tooth_43 = 2131231918;
    public static int ic_tooth_43_cured = 2131231919;
    public static int ic_tooth_43_normal = 2131231920;
    public static int ic_tooth_43_removed = 2131231921;
    public static int ic_tooth_43_requires_treatment = 2131231922;
    public static int ic_tooth_44 = 2131231923;
    public static int ic_tooth_44_cured = 2131231924;
    public static int ic_tooth_44_normal = 2131231925;
    public static int ic_tooth_44_removed = 2131231926;
    public static int ic_tooth_44_requires_treatment = 2131231927;
    public static int ic_tooth_45 = 2131231928;
    public static int ic_tooth_45_cured = 2131231929;
    public static int ic_tooth_45_normal = 2131231930;
    public static int ic_tooth_45_removed = 2131231931;
    public static int ic_tooth_45_requires_treatment = 2131231932;
    public static int ic_tooth_46 = 2131231933;
    public static int ic_tooth_46_cured = 2131231934;
    public static int ic_tooth_46_normal = 2131231935;
    public static int ic_tooth_46_removed = 2131231936;
    public static int ic_tooth_46_requires_treatment = 2131231937;
    public static int ic_tooth_47 = 2131231938;
    public static int ic_tooth_47_cured = 2131231939;
    public static int ic_tooth_47_normal = 2131231940;
    public static int ic_tooth_47_removed = 2131231941;
    public static int ic_tooth_47_requires_treatment = 2131231942;
    public static int ic_tooth_48 = 2131231943;
    public static int ic_tooth_48_cured = 2131231944;
    public static int ic_tooth_48_normal = 2131231945;
    public static int ic_tooth_48_removed = 2131231946;
    public static int ic_tooth_48_requires_treatment = 2131231947;
    /**
     * These two follow the last per-tooth value, 2131231947. They carry no tooth number, so they
     * are not part of the five-per-tooth pattern above.
     */
    public static int ic_tooth_cured = 2131231948;
    public static int ic_tooth_idle = 2131231949;

    /**
     * The list and non-list entries are not paired at a fixed offset. consultation is 2131231954
     * and list_consultation is 2131231957, which is +3. rehabilitation is 2131231961 and
     * list_rehabilitation is 2131231960, which is −1. Look each one up by its field, not by adding
     * to another value.
     */
    public static int ic_treatment_plan_consultation = 2131231954;
    public static int ic_treatment_plan_diagnostics = 2131231955;
    public static int ic_treatment_plan_hospitalization = 2131231956;
    public static int ic_treatment_plan_list_consultation = 2131231957;
    public static int ic_treatment_plan_list_diagnostics = 2131231958;
    public static int ic_treatment_plan_list_hospitalization = 2131231959;
    public static int ic_treatment_plan_list_rehabilitation = 2131231960;
    public static int ic_treatment_plan_rehabilitation = 2131231961;

    public static int ic_user = 2131231967;
    public static int ic_vaccination = 2131231969;
    public static int ic_video_consultation = 2131231971;

    public static int ic_video_off = 2131231972;
    public static int ic_video_telemed = 2131231973;
    public static int ic_visa = 2131231974;
    /**
     * The video-call controls come in base/_off pairs with _off one higher: cam 2131231976 and
     * cam_off 2131231977, mic 2131231980 and mic_off 2131231981. ic_vox_chat and ic_vox_end_call
     * sit between the two pairs at 2131231978 and 2131231979.
     */
    public static int ic_vox_cam = 2131231976;
    public static int ic_vox_cam_off = 2131231977;
    public static int ic_vox_chat = 2131231978;
    public static int ic_vox_end_call = 2131231979;
    public static int ic_vox_mic = 2131231980;
    public static int ic_vox_mic_off = 2131231981;

    public static int ic_wellness_programs = 2131231983;

    public static int ic_woman_health = 2131231999;

    public static int ic_youtube = 2131232000;
    /**
     * The four ill_* entries are consecutive, from 2131232001 to 2131232004, directly after
     * ic_youtube at 2131232000.
     */
    public static int ill_activate_program_feed = 2131232001;
    public static int ill_doctor_on_duty_feed = 2131232002;
    public static int ill_doctor_second_opinion = 2131232003;
    public static int ill_doctors_to_the_program_feed = 2131232004;

    public static int image_stub = 2131232011;
    public static int img_health_logo = 2131232012;
    public static int medicine_purchase_tip_bg = 2131232035;

    public static int note_card_bg = 2131232074;

    public static int oval_green = 2131232094;

    /**
     * Apart from the skip at 2131232119, between ph_empty_medicaments and ph_empty_saved_cards,
     * the ph_* entries run consecutively from 2131232099 for campaign_image. ph_clinic_favorite at
     * 2131232101 skips one more value before the run starts.
     */
    public static int ph_campaign_image = 2131232099;
    public static int ph_clinic_favorite = 2131232101;
    public static int ph_dms_stub = 2131232102;
    public static int ph_doctor_available = 2131232103;
    public static int ph_doctor_search = 2131232104;
    public static int ph_doctor_walking = 2131232105;
    public static int ph_empty_acts = 2131232106;
    public static int ph_empty_auth_search = 2131232107;
    public static int ph_empty_clinic_chat = 2131232108;
    public static int ph_empty_clinics = 2131232109;
    public static int ph_empty_doctor_chat = 2131232110;
    public static int ph_empty_doctors = 2131232111;
    public static int ph_empty_events = 2131232112;
    public static int ph_empty_history = 2131232113;
    public static int ph_empty_loyalty = 2131232114;
    public static int ph_empty_loyalty_ondoc = 2131232115;
    public static int ph_empty_garnezo = 2131232116;
    public static int ph_empty_garnezo_search = 2131232117;
    public static int ph_empty_medicaments = 2131232118;
    public static int ph_empty_saved_cards = 2131232120;
    public static int ph_empty_senders = 2131232121;
    public static int ph_empty_treatments = 2131232122;
    public static int ph_find_clinic = 2131232123;
    public static int ph_loyalty_active = 2131232124;
    public static int ph_loyalty_not_connected = 2131232125;
    public static int ph_messages_chat = 2131232126;

    public static int placeholder_drawable = 2131232130;
    public static int progress_bar_circular_gray = 2131232139;
    public static int ratingbar_selector = 2131232145;
    public static int rounded_corners_card_bg = 2131232156;

    public static int save2phone_googlepay_button_content = 2131232157;

    public static int stub_personal_doctor = 2131232164;

    public static int toggle_notifications_email = 2131232169;
    public static int toggle_notifications_push = 2131232170;
    public static int toggle_notifications_sms = 2131232171;

}
