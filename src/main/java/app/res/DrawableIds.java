package app.res;

import me.ondoc.patient.R;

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
    public static int actual_esia = R.drawable.actual_esia;
    public static int actual_fill_profile = R.drawable.actual_fill_profile;
    public static int actual_find_my_clinic = R.drawable.actual_find_my_clinic;
    public static int actual_link_to_clinic = R.drawable.actual_link_to_clinic;
    public static int actual_patient_form_link = R.drawable.actual_patient_form_link;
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
    public static int bg_button_call_back = R.drawable.bg_button_call_back;
    public static int bg_button_call_back_disabled = R.drawable.bg_button_call_back_disabled;
    public static int bg_button_make_call = R.drawable.bg_button_make_call;
    public static int bg_button_make_call_disabled = R.drawable.bg_button_make_call_disabled;
    public static int bg_button_medication_gray = R.drawable.bg_button_medication_gray;
    public static int bg_button_medication_green = R.drawable.bg_button_medication_green;
    public static int bg_button_medication_red = R.drawable.bg_button_medication_red;
    public static int bg_button_quick_filter = 2131230890;
    public static int bg_button_round_light_gray = 2131230891;
    public static int bg_button_rounded_accent = R.drawable.bg_button_rounded_accent;
    public static int bg_button_rounded_center = 2131230893;
    public static int bg_button_rounded_gray = R.drawable.bg_button_rounded_gray;
    public static int bg_button_rounded_gray_normal = 2131230895;
    public static int bg_button_rounded_gray_pressed = 2131230896;
    public static int bg_button_rounded_left = 2131230897;
    public static int bg_button_rounded_right = 2131230898;
    public static int bg_button_start_chat = R.drawable.bg_button_start_chat;
    public static int bg_button_start_chat_disabled = R.drawable.bg_button_start_chat_disabled;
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
    public static int bg_feed_bonus = R.drawable.bg_feed_bonus;
    public static int bg_feed_info = 2131230919;
    /**
     * Each file kind below has a base, a _normal and a _pressed entry on consecutive values, for
     * example 2131230920, 2131230921 and 2131230922 for doc. Only the doc, other, pdf and xls
     * groups have all three. The zip group declared here ends at _normal, 2131230933.
     */
    public static int bg_file_doc = R.drawable.bg_file_doc;
    public static int bg_file_doc_normal = 2131230921;
    public static int bg_file_doc_pressed = 2131230922;
    public static int bg_file_other = R.drawable.bg_file_other;
    public static int bg_file_other_normal = 2131230924;
    public static int bg_file_other_pressed = 2131230925;
    public static int bg_file_pdf = R.drawable.bg_file_pdf;
    public static int bg_file_pdf_normal = 2131230927;
    public static int bg_file_pdf_pressed = 2131230928;
    public static int bg_file_xls = R.drawable.bg_file_xls;
    public static int bg_file_xls_normal = 2131230930;
    public static int bg_file_xls_pressed = 2131230931;
    public static int bg_file_zip = R.drawable.bg_file_zip;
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
    public static int bg_rect_gray = R.drawable.bg_rect_gray;
    public static int bg_rect_red = R.drawable.bg_rect_red;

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
    public static int doctor_on_duty_avatar_female = R.drawable.doctor_on_duty_avatar_female;
    public static int doctor_on_duty_avatar_male = R.drawable.doctor_on_duty_avatar_male;
    public static int doctor_on_duty_big = 2131231057;
    public static int doctors_online_program_dim = R.drawable.doctors_online_program_dim;
    public static int drawable_circled_plus = 2131231059;
    public static int drawable_med_comment = 2131231060;

    public static int emc_user_status_drawable_bg = R.drawable.emc_user_status_drawable_bg;
    public static int emc_user_status_profile_drawable_bg = R.drawable.emc_user_status_profile_drawable_bg;

    public static int feed_card_bg = 2131231143;
    public static int feed_empty_doctors = R.drawable.feed_empty_doctors;
    public static int feed_empty_events = R.drawable.feed_empty_events;
    public static int feed_empty_familty_profiles = R.drawable.feed_empty_familty_profiles;
    public static int feed_empty_garnezo = R.drawable.feed_empty_garnezo;
    public static int feed_empty_medicine = R.drawable.feed_empty_medicine;
    public static int feed_empty_monitoring = R.drawable.feed_empty_monitoring;
    public static int feed_empty_notifications = R.drawable.feed_empty_notifications;

    public static int filled_circle_accent_color = 2131231152;
    public static int filled_circle_gray = 2131231153;
    public static int filled_circle_gray_color = 2131231154;
    public static int filled_circle_primary_color = 2131231155;
    public static int filled_circle_red_color = 2131231156;

    public static int googlepay_button_background = 2131231171;
    public static int googlepay_button_background_image = 2131231172;
    public static int greeting_analysis_status = R.drawable.greeting_analysis_status;
    public static int greeting_appointment_cabinet = R.drawable.greeting_appointment_cabinet;
    public static int greeting_appointment_doctor = R.drawable.greeting_appointment_doctor;
    public static int greeting_call_ambulance = R.drawable.greeting_call_ambulance;
    public static int greeting_campaigns = R.drawable.greeting_campaigns;
    public static int greeting_clinic_chat = R.drawable.greeting_clinic_chat;
    public static int greeting_clinic_phone = R.drawable.greeting_clinic_phone;
    public static int greeting_clinic_program = R.drawable.greeting_clinic_program;
    public static int greeting_doctor_on_duty = R.drawable.greeting_doctor_on_duty;
    public static int greeting_doctors_online = R.drawable.greeting_doctors_online;
    public static int greeting_events = R.drawable.greeting_events;
    public static int greeting_faq_how_to = R.drawable.greeting_faq_how_to;
    public static int greeting_faq_medical_card = R.drawable.greeting_faq_medical_card;
    public static int greeting_finances = R.drawable.greeting_finances;
    public static int greeting_house_call = R.drawable.greeting_house_call;
    public static int greeting_loyalty = R.drawable.greeting_loyalty;
    public static int greeting_medicament_receptions = R.drawable.greeting_medicament_receptions;
    public static int greeting_operator_chat = R.drawable.greeting_operator_chat;
    public static int greeting_pass_analyzes = R.drawable.greeting_pass_analyzes;
    public static int greeting_personal_doctor = R.drawable.greeting_personal_doctor;
    public static int greeting_pharmacies = R.drawable.greeting_pharmacies;
    public static int greeting_qr_code = R.drawable.greeting_qr_code;
    public static int greeting_support = R.drawable.greeting_support;
    public static int greeting_treatment_plan = R.drawable.greeting_treatment_plan;
    public static int group_2 = 2131231201;

    public static int ic_action_add = R.drawable.ic_action_add;
    public static int ic_action_add_colored = 2131231205;
    public static int ic_action_delete = 2131231206;
    public static int ic_action_delete_gray = R.drawable.ic_action_delete_gray;
    public static int ic_action_edit = R.drawable.ic_action_edit;
    public static int ic_action_edit_grey = 2131231210;
    public static int ic_action_rotate_left = 2131231211;
    public static int ic_action_rotate_right = 2131231212;
    public static int ic_action_search = 2131231213;
    public static int ic_activate_big = 2131231215;
    public static int ic_add_circle = 2131231217;
    public static int ic_add_family_profile = 2131231218;
    public static int ic_add_white = 2131231219;
    public static int ic_allergy = R.drawable.ic_allergy;
    public static int ic_analysis = R.drawable.ic_analysis;
    public static int ic_analysis_for_covid = R.drawable.ic_analysis_for_covid;
    public static int ic_analysis_status = R.drawable.ic_analysis_status;
    public static int ic_analyzes = R.drawable.ic_analyzes;
    public static int ic_apply = 2131231231;
    public static int ic_appointment_chat = 2131231232;
    public static int ic_appointment_email_confirm = R.drawable.ic_appointment_email_confirm;
    public static int ic_appointment_examination = 2131231235;
    public static int ic_appointment_personal_data = 2131231236;
    public static int ic_appointment_polis = 2131231237;
    public static int ic_appointment_video = 2131231238;
    public static int ic_appointment_visit = 2131231239;
    public static int ic_archive = R.drawable.ic_archive;
    public static int ic_arrow_allergen = 2131231243;
    public static int ic_arrow_back = R.drawable.ic_arrow_back;
    public static int ic_arrow_drop_down = 2131231249;
    public static int ic_arrow_drop_down_gray = 2131231250;
    public static int ic_arrow_drop_up = 2131231251;

    public static int ic_auth_security = 2131231255;
    public static int ic_avatar_profile_man = R.drawable.ic_avatar_profile_man;
    public static int ic_avatar_profile_woman = R.drawable.ic_avatar_profile_woman;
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
    public static int ic_cancel = R.drawable.ic_cancel;

    /**
     * The three card logos are consecutive, from 2131231285 for generic to 2131231287 for visa.
     */
    public static int ic_card_logo_generic = R.drawable.ic_card_logo_generic;
    public static int ic_card_logo_mastercard = 2131231286;
    public static int ic_card_logo_visa = 2131231287;

    public static int ic_chat_add_attachment = 2131231290;
    public static int ic_chat_attachment = R.drawable.ic_chat_attachment;
    public static int ic_chat_big = 2131231292;
    public static int ic_chat_error = R.drawable.ic_chat_error;
    public static int ic_chat_message_in_progress = R.drawable.ic_chat_message_in_progress;

    /**
     * Read and sent are consecutive at 2131231295 and 2131231296. in_progress sits one below, at
     * 2131231294, across a blank line.
     */
    public static int ic_chat_message_read = R.drawable.ic_chat_message_read;
    public static int ic_chat_message_sent = R.drawable.ic_chat_message_sent;
    public static int ic_chat_mini = 2131231297;

    public static int ic_chat_send_disabled = 2131231300;
    public static int ic_chat_send_enabled = 2131231301;
    public static int ic_chat_send_legacy = 2131231302;

    public static int ic_check_fat = R.drawable.ic_check_fat;
    public static int ic_check_up = R.drawable.ic_check_up;
    public static int ic_checked = R.drawable.ic_checked;
    public static int ic_child_health = R.drawable.ic_child_health;
    public static int ic_childbirth = R.drawable.ic_childbirth;

    public static int ic_circled_minus = 2131231310;
    public static int ic_circled_plus = 2131231311;
    public static int ic_circled_plus_disabled = 2131231312;
    public static int ic_circled_remove = 2131231313;
    public static int ic_city_small = R.drawable.ic_city_small;
    public static int ic_city_small_black = R.drawable.ic_city_small_black;

    public static int ic_clinic_chooser = R.drawable.ic_clinic_chooser;

    public static int ic_clinic_small = 2131231322;
    public static int ic_clock = 2131231323;
    public static int ic_clock_small = 2131231325;
    public static int ic_comment_arc_active = 2131231327;
    public static int ic_comment_arc_inactive = 2131231328;
    public static int ic_comment_new = 2131231329;

    public static int ic_complex_programs = R.drawable.ic_complex_programs;
    public static int ic_conclusion_check = 2131231331;
    public static int ic_configure = R.drawable.ic_configure;
    public static int ic_confirm_phone = 2131231333;
    public static int ic_connect_loyalty = 2131231334;
    public static int ic_connected_to_ondoc = 2131231335;
    public static int ic_consultation_chat_accent = R.drawable.ic_consultation_chat_accent;

    public static int ic_coupons = 2131231338;

    public static int ic_created = 2131231339;
    public static int ic_credit_card = R.drawable.ic_credit_card;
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
    public static int ic_doctor_no_gender = R.drawable.ic_doctor_no_gender;
    public static int ic_doctor_with_gray_bg = 2131231363;
    public static int ic_done = R.drawable.ic_done;

    public static int ic_drop_down_arrow = 2131231367;
    public static int ic_drugs = 2131231368;
    public static int ic_emc_status = R.drawable.ic_emc_status;
    public static int ic_empty_clinics_all = R.drawable.ic_empty_clinics_all;
    public static int ic_empty_doctors_all = R.drawable.ic_empty_doctors_all;
    public static int ic_empty_events = 2131231375;
    public static int ic_empty_feed = 2131231376;

    public static int ic_empty_services = 2131231380;
    public static int ic_erase = 2131231383;
    public static int ic_esia_logo = 2131231385;
    public static int ic_esia_logo_small = 2131231386;
    public static int ic_esia_settings = 2131231387;
    public static int ic_event_appointment_chat = R.drawable.ic_event_appointment_chat;
    public static int ic_event_appointment_video_call = R.drawable.ic_event_appointment_video_call;
    public static int ic_event_clinic = R.drawable.ic_event_clinic;
    public static int ic_event_clinic_feed = R.drawable.ic_event_clinic_feed;
    public static int ic_event_default = R.drawable.ic_event_default;
    public static int ic_event_examination = R.drawable.ic_event_examination;
    public static int ic_events_empty_new = R.drawable.ic_events_empty_new;
    public static int ic_examination = R.drawable.ic_examination;
    public static int ic_family_share_profile = 2131231396;

    public static int ic_faq = 2131231397;
    public static int ic_favorite_off_accent = 2131231399;
    public static int ic_favorite_on_accent = 2131231401;
    public static int ic_feed_access_garnezo = R.drawable.ic_feed_access_garnezo;
    public static int ic_feed_examination = R.drawable.ic_feed_examination;
    public static int ic_feed_news = R.drawable.ic_feed_news;
    public static int ic_feed_placeholder = R.drawable.ic_feed_placeholder;
    public static int ic_feed_survey = R.drawable.ic_feed_survey;

    public static int ic_file_doc = R.drawable.ic_file_doc;
    public static int ic_file_link = R.drawable.ic_file_link;
    public static int ic_file_pdf = R.drawable.ic_file_pdf;
    public static int ic_file_xls = R.drawable.ic_file_xls;
    public static int ic_filter_on = R.drawable.ic_filter_on;
    public static int ic_fingerprint = 2131231412;

    public static int ic_for_expectant_mothers = R.drawable.ic_for_expectant_mothers;
    public static int ic_full_discount = 2131231414;

    public static int ic_google_pay_mark_800_gray = R.drawable.ic_google_pay_mark_800_gray;
    public static int ic_group_family = R.drawable.ic_group_family;
    public static int ic_health_360 = R.drawable.ic_health_360;
    public static int ic_health_recomm_done = 2131231430;
    public static int ic_health_wallet = 2131231431;
    public static int ic_heart = 2131231432;
    public static int ic_heart_checked = 2131231433;

    public static int ic_in_clinic = R.drawable.ic_in_clinic;
    public static int ic_in_your_home = R.drawable.ic_in_your_home;
    public static int ic_infinity = 2131231440;
    public static int ic_info = 2131231441;
    public static int ic_info_2 = R.drawable.ic_info_2;
    public static int ic_info_gray = 2131231443;
    public static int ic_info_orange = 2131231444;

    public static int ic_like = 2131231457;
    public static int ic_like_normal = 2131231458;
    public static int ic_like_selected = 2131231459;
    public static int ic_list = R.drawable.ic_list;
    public static int ic_location_dark = 2131231461;
    public static int ic_location_light = 2131231462;
    public static int ic_locked_screen = 2131231463;
    public static int ic_loyalty_almost_ready = 2131231465;
    public static int ic_loyalty_check_in = 2131231466;
    public static int ic_loyalty_empty = 2131231467;
    public static int ic_loyalty_gift = 2131231468;
    public static int ic_loyalty_heart = R.drawable.ic_loyalty_heart;

    public static int ic_make_call = 2131231475;
    public static int ic_map = R.drawable.ic_map;
    public static int ic_marker_clinic = R.drawable.ic_marker_clinic;
    public static int ic_mascard = R.drawable.ic_mascard;
    public static int ic_med_record_list_attachment = 2131231483;
    public static int ic_med_record_list_chat = 2131231484;
    public static int ic_med_record_list_consultation = 2131231485;
    public static int ic_garnezo_allergy = R.drawable.ic_garnezo_allergy;
    public static int ic_garnezo_analyse = R.drawable.ic_garnezo_analyse;
    public static int ic_garnezo_dental = R.drawable.ic_garnezo_dental;
    public static int ic_garnezo_notes = R.drawable.ic_garnezo_notes;
    public static int ic_garnezo_placeholder_empty = 2131231491;
    public static int ic_garnezo_vaccination = R.drawable.ic_garnezo_vaccination;
    public static int ic_medicine_sandwatch = R.drawable.ic_medicine_sandwatch;

    public static int ic_men_health = R.drawable.ic_men_health;
    public static int ic_messages_new = R.drawable.ic_messages_new;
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
    public static int ic_mood_bad_small = R.drawable.ic_mood_bad_small;
    public static int ic_mood_excellent_big = 2131231505;
    public static int ic_mood_excellent_big_normal = 2131231506;
    public static int ic_mood_excellent_big_selected = 2131231507;
    public static int ic_mood_excellent_small = R.drawable.ic_mood_excellent_small;
    public static int ic_mood_good_big = 2131231509;
    public static int ic_mood_good_big_normal = 2131231510;
    public static int ic_mood_good_big_selected = 2131231511;
    public static int ic_mood_good_small = R.drawable.ic_mood_good_small;
    public static int ic_mood_normal_big = 2131231513;
    public static int ic_mood_normal_big_normal = 2131231514;
    public static int ic_mood_normal_big_selected = 2131231515;
    public static int ic_mood_normal_small = R.drawable.ic_mood_normal_small;
    public static int ic_mood_not_good_big = 2131231517;
    public static int ic_mood_not_good_big_normal = 2131231518;
    public static int ic_mood_not_good_big_selected = 2131231519;
    public static int ic_mood_not_good_small = R.drawable.ic_mood_not_good_small;

    /**
     * The nav icons are consecutive from 2131231527 to 2131231534. The value 2131231535 is skipped
     * before ic_nav_loyalty, so an index worked out from clinics stops matching after health.
     */
    public static int ic_nav_clinics = R.drawable.ic_nav_clinics;
    public static int ic_nav_dms = R.drawable.ic_nav_dms;
    public static int ic_nav_docs = R.drawable.ic_nav_docs;
    public static int ic_nav_doctors = R.drawable.ic_nav_doctors;
    public static int ic_nav_drawer_leave_comment = 2131231531;
    public static int ic_nav_events = R.drawable.ic_nav_events;
    public static int ic_nav_finance = R.drawable.ic_nav_finance;
    public static int ic_nav_health = R.drawable.ic_nav_health;
    public static int ic_nav_loyalty = R.drawable.ic_nav_loyalty;
    public static int ic_nav_medical_card = R.drawable.ic_nav_medical_card;
    public static int ic_nav_medication = R.drawable.ic_nav_medication;
    public static int ic_nav_messages = 2131231539;
    public static int ic_nav_monitoring = R.drawable.ic_nav_monitoring;
    public static int ic_nav_settings = R.drawable.ic_nav_settings;
    public static int ic_nav_stub_man = R.drawable.ic_nav_stub_man;
    public static int ic_nav_treatment = R.drawable.ic_nav_treatment;

    public static int ic_no_avatar_stubs_men = R.drawable.ic_no_avatar_stubs_men;

    public static int ic_no_results_found = 2131231550;
    public static int ic_not_found_clinic_new = R.drawable.ic_not_found_clinic_new;
    public static int ic_note = R.drawable.ic_note;
    public static int ic_notification_activ = 2131231553;

    public static int ic_notifications_active = R.drawable.ic_notifications_active;
    public static int ic_notifications_disconnected = R.drawable.ic_notifications_disconnected;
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
    public static int ic_notifications_standard = R.drawable.ic_notifications_standard;
    public static int ic_ok = 2131231568;
    public static int ic_online_consultations_doctor = 2131231571;
    public static int ic_out_services = R.drawable.ic_out_services;
    public static int ic_partner_program = R.drawable.ic_partner_program;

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

    public static int ic_preventive_program = R.drawable.ic_preventive_program;

    public static int ic_profile_blood_type = 2131231613;
    public static int ic_profile_calendar = 2131231614;
    public static int ic_profile_man = R.drawable.ic_profile_man;
    public static int ic_profile_woman = R.drawable.ic_profile_woman;
    public static int ic_program = 2131231617;
    public static int ic_promo_code = 2131231618;

    public static int ic_qr_code = R.drawable.ic_qr_code;
    public static int ic_questions = 2131231623;

    /**
     * Big and small icons for a specialty sit next to each other, with small one above big:
     * 2131231624 and 2131231625 for beam_diagnostics. Up to gastroenterologist, each big value is
     * even. general_doctor takes a single value, 2131231648, so from gynecologist on every big
     * value is odd, starting at 2131231649. Code must not pick a size from the parity of a value.
     */
    public static int ic_quick_filter_beam_diagnostics_big = R.drawable.ic_quick_filter_beam_diagnostics_big;
    public static int ic_quick_filter_beam_diagnostics_small = R.drawable.ic_quick_filter_beam_diagnostics_small;
    public static int ic_quick_filter_beautician_big = R.drawable.ic_quick_filter_beautician_big;
    public static int ic_quick_filter_beautician_small = R.drawable.ic_quick_filter_beautician_small;
    public static int ic_quick_filter_cardiologist_big = R.drawable.ic_quick_filter_cardiologist_big;
    public static int ic_quick_filter_cardiologist_small = R.drawable.ic_quick_filter_cardiologist_small;
    public static int ic_quick_filter_children_dentist_big = R.drawable.ic_quick_filter_children_dentist_big;
    public static int ic_quick_filter_children_dentist_small = R.drawable.ic_quick_filter_children_dentist_small;
    public static int ic_quick_filter_chiropractor_big = R.drawable.ic_quick_filter_chiropractor_big;
    public static int ic_quick_filter_chiropractor_small = R.drawable.ic_quick_filter_chiropractor_small;
    public static int ic_quick_filter_dentist_big = R.drawable.ic_quick_filter_dentist_big;
    public static int ic_quick_filter_dentist_small = R.drawable.ic_quick_filter_dentist_small;
    public static int ic_quick_filter_dermatologist_big = R.drawable.ic_quick_filter_dermatologist_big;
    public static int ic_quick_filter_dermatologist_small = R.drawable.ic_quick_filter_dermatologist_small;
    public static int ic_quick_filter_doc_ophthalmologist_big = R.drawable.ic_quick_filter_doc_ophthalmologist_big;
    public static int ic_quick_filter_doc_ophthalmologist_small = R.drawable.ic_quick_filter_doc_ophthalmologist_small;
    public static int ic_quick_filter_emergency_room_big = R.drawable.ic_quick_filter_emergency_room_big;
    public static int ic_quick_filter_emergency_room_small = R.drawable.ic_quick_filter_emergency_room_small;
    public static int ic_quick_filter_endocrinologist_big = R.drawable.ic_quick_filter_endocrinologist_big;
    public static int ic_quick_filter_endocrinologist_small = R.drawable.ic_quick_filter_endocrinologist_small;
    public static int ic_quick_filter_family_medicine_big = R.drawable.ic_quick_filter_family_medicine_big;
    public static int ic_quick_filter_family_medicine_small = R.drawable.ic_quick_filter_family_medicine_small;
    public static int ic_quick_filter_gastroenterologist_big = R.drawable.ic_quick_filter_gastroenterologist_big;
    public static int ic_quick_filter_gastroenterologist_small = R.drawable.ic_quick_filter_gastroenterologist_small;
    public static int ic_quick_filter_general_doctor_big = 2131231648;
    public static int ic_quick_filter_gynecologist_big = R.drawable.ic_quick_filter_gynecologist_big;
    public static int ic_quick_filter_gynecologist_small = R.drawable.ic_quick_filter_gynecologist_small;
    public static int ic_quick_filter_implantologist_big = R.drawable.ic_quick_filter_implantologist_big;
    public static int ic_quick_filter_implantologist_small = R.drawable.ic_quick_filter_implantologist_small;
    public static int ic_quick_filter_masseur_big = R.drawable.ic_quick_filter_masseur_big;
    public static int ic_quick_filter_masseur_small = R.drawable.ic_quick_filter_masseur_small;
    public static int ic_quick_filter_neurologist_big = R.drawable.ic_quick_filter_neurologist_big;
    public static int ic_quick_filter_neurologist_small = R.drawable.ic_quick_filter_neurologist_small;
    public static int ic_quick_filter_ophthalmologist_big = R.drawable.ic_quick_filter_ophthalmologist_big;
    public static int ic_quick_filter_ophthalmologist_small = R.drawable.ic_quick_filter_ophthalmologist_small;
    public static int ic_quick_filter_orthopedist_big = R.drawable.ic_quick_filter_orthopedist_big;
    public static int ic_quick_filter_orthopedist_small = R.drawable.ic_quick_filter_orthopedist_small;
    public static int ic_quick_filter_other_docs_big = R.drawable.ic_quick_filter_other_docs_big;
    public static int ic_quick_filter_other_docs_small = R.drawable.ic_quick_filter_other_docs_small;
    public static int ic_quick_filter_otolaryngologist_big = R.drawable.ic_quick_filter_otolaryngologist_big;
    public static int ic_quick_filter_otolaryngologist_small = R.drawable.ic_quick_filter_otolaryngologist_small;
    public static int ic_quick_filter_pediatrics_big = R.drawable.ic_quick_filter_pediatrics_big;
    public static int ic_quick_filter_pediatrics_small = R.drawable.ic_quick_filter_pediatrics_small;
    public static int ic_quick_filter_surgeon_big = R.drawable.ic_quick_filter_surgeon_big;
    public static int ic_quick_filter_surgeon_small = R.drawable.ic_quick_filter_surgeon_small;
    public static int ic_quick_filter_therapist_big = R.drawable.ic_quick_filter_therapist_big;
    public static int ic_quick_filter_therapist_small = R.drawable.ic_quick_filter_therapist_small;
    public static int ic_quick_filter_ultrasound_diagnosis_big = R.drawable.ic_quick_filter_ultrasound_diagnosis_big;
    public static int ic_quick_filter_ultrasound_diagnosis_small = R.drawable.ic_quick_filter_ultrasound_diagnosis_small;
    public static int ic_quick_filter_urologist_big = R.drawable.ic_quick_filter_urologist_big;
    public static int ic_quick_filter_urologist_small = R.drawable.ic_quick_filter_urologist_small;
    /**
     * Checked and unchecked are consecutive, at 2131231675 and 2131231676, even though a blank
     * line separates them.
     */
    public static int ic_radio_btn_checked = 2131231675;

    public static int ic_radio_btn_unchecked = 2131231676;

    public static int ic_react_contraindication = R.drawable.ic_react_contraindication;
    public static int ic_react_dislike = R.drawable.ic_react_dislike;
    public static int ic_react_like = R.drawable.ic_react_like;
    public static int ic_react_not_specified = R.drawable.ic_react_not_specified;
    public static int ic_rect_no_reaction = R.drawable.ic_rect_no_reaction;

    /**
     * Normal and selected are consecutive, at 2131231688 and 2131231689.
     */
    public static int ic_review_star_normal = 2131231688;
    public static int ic_review_star_selected = 2131231689;
    public static int ic_reward = 2131231690;

    public static int ic_search_gray = R.drawable.ic_search_gray;
    public static int ic_secured_connection = 2131231695;

    public static int ic_send = 2131231696;
    public static int ic_send_white = 2131231697;
    public static int ic_services = R.drawable.ic_services;
    public static int ic_services_online = R.drawable.ic_services_online;
    public static int ic_settings = 2131231700;
    public static int ic_settings_account_management = 2131231701;
    public static int ic_settings_logout = 2131231702;
    public static int ic_settings_notifications = 2131231703;
    public static int ic_settings_privacy_clinics = 2131231704;
    public static int ic_settings_privacy_doctors = 2131231705;
    public static int ic_settings_security = 2131231706;
    public static int ic_settings_user_agreement = 2131231707;
    public static int ic_signature_new = 2131231709;

    public static int ic_small_clock = R.drawable.ic_small_clock;
    public static int ic_star = R.drawable.ic_star;
    public static int ic_start_chat = 2131231714;

    public static int ic_stub_avatar_man = R.drawable.ic_stub_avatar_man;
    public static int ic_stub_avatar_man_big = R.drawable.ic_stub_avatar_man_big;
    public static int ic_stub_avatar_woman = R.drawable.ic_stub_avatar_woman;
    public static int ic_stub_avatar_woman_big = R.drawable.ic_stub_avatar_woman_big;
    public static int ic_stub_doctor = R.drawable.ic_stub_doctor;
    public static int ic_stub_doctor_big = 2131231726;
    public static int ic_stub_doctor_new = 2131231727;
    public static int ic_subway_small = R.drawable.ic_subway_small;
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
    public static int ic_tab_favorite = R.drawable.ic_tab_favorite;
    public static int ic_tab_favorite_normal = 2131231755;
    public static int ic_tab_favorite_selected = 2131231756;
    /**
     * Each monitored indicator takes three consecutive values in the order base, _normal,
     * _selected. heart_rate starts at 2131231763, and weight ends the block at 2131231777. The
     * five indicators use 5 × 3 = 15 values, with no gap between them.
     */
    public static int ic_tab_monitored_indicator_heart_rate = R.drawable.ic_tab_monitored_indicator_heart_rate;
    public static int ic_tab_monitored_indicator_heart_rate_normal = 2131231764;
    public static int ic_tab_monitored_indicator_heart_rate_selected = 2131231765;
    public static int ic_tab_monitored_indicator_pressure = R.drawable.ic_tab_monitored_indicator_pressure;
    public static int ic_tab_monitored_indicator_pressure_normal = 2131231767;
    public static int ic_tab_monitored_indicator_pressure_selected = 2131231768;
    public static int ic_tab_monitored_indicator_sugar = R.drawable.ic_tab_monitored_indicator_sugar;
    public static int ic_tab_monitored_indicator_sugar_normal = 2131231770;
    public static int ic_tab_monitored_indicator_sugar_selected = 2131231771;
    public static int ic_tab_monitored_indicator_temperature = R.drawable.ic_tab_monitored_indicator_temperature;
    public static int ic_tab_monitored_indicator_temperature_normal = 2131231773;
    public static int ic_tab_monitored_indicator_temperature_selected = 2131231774;
    public static int ic_tab_monitored_indicator_weight = R.drawable.ic_tab_monitored_indicator_weight;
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
    public static int ic_tooth_11 = R.drawable.ic_tooth_11;
    public static int ic_tooth_11_cured = 2131231789;
    public static int ic_tooth_11_normal = 2131231790;
    public static int ic_tooth_11_removed = 2131231791;
    public static int ic_tooth_11_requires_treatment = 2131231792;
    public static int ic_tooth_12 = R.drawable.ic_tooth_12;
    public static int ic_tooth_12_cured = 2131231794;
    public static int ic_tooth_12_normal = 2131231795;
    public static int ic_tooth_12_removed = 2131231796;
    public static int ic_tooth_12_requires_treatment = 2131231797;
    public static int ic_tooth_13 = R.drawable.ic_tooth_13;
    public static int ic_tooth_13_cured = 2131231799;
    public static int ic_tooth_13_normal = 2131231800;
    public static int ic_tooth_13_removed = 2131231801;
    public static int ic_tooth_13_requires_treatment = 2131231802;
    public static int ic_tooth_14 = R.drawable.ic_tooth_14;
    public static int ic_tooth_14_cured = 2131231804;
    public static int ic_tooth_14_normal = 2131231805;
    public static int ic_tooth_14_removed = 2131231806;
    public static int ic_tooth_14_requires_treatment = 2131231807;
    public static int ic_tooth_15 = R.drawable.ic_tooth_15;
    public static int ic_tooth_15_cured = 2131231809;
    public static int ic_tooth_15_normal = 2131231810;
    public static int ic_tooth_15_removed = 2131231811;
    public static int ic_tooth_15_requires_treatment = 2131231812;
    public static int ic_tooth_16 = R.drawable.ic_tooth_16;
    public static int ic_tooth_16_cured = 2131231814;
    public static int ic_tooth_16_normal = 2131231815;
    public static int ic_tooth_16_removed = 2131231816;
    public static int ic_tooth_16_requires_treatment = 2131231817;
    public static int ic_tooth_17 = R.drawable.ic_tooth_17;
    public static int ic_tooth_17_cured = 2131231819;
    public static int ic_tooth_17_normal = 2131231820;
    public static int ic_tooth_17_removed = 2131231821;
    public static int ic_tooth_17_requires_treatment = 2131231822;
    public static int ic_tooth_18 = R.drawable.ic_tooth_18;
    public static int ic_tooth_18_cured = 2131231824;
    public static int ic_tooth_18_normal = 2131231825;
    public static int ic_tooth_18_removed = 2131231826;
    public static int ic_tooth_18_requires_treatment = 2131231827;
    public static int ic_tooth_21 = R.drawable.ic_tooth_21;
    public static int ic_tooth_21_cured = 2131231829;
    public static int ic_tooth_21_normal = 2131231830;
    public static int ic_tooth_21_removed = 2131231831;
    public static int ic_tooth_21_requires_treatment = 2131231832;
    public static int ic_tooth_22 = R.drawable.ic_tooth_22;
    public static int ic_tooth_22_cured = 2131231834;
    public static int ic_tooth_22_normal = 2131231835;
    public static int ic_tooth_22_removed = 2131231836;
    public static int ic_tooth_22_requires_treatment = 2131231837;
    public static int ic_tooth_23 = R.drawable.ic_tooth_23;
    public static int ic_tooth_23_cured = 2131231839;
    public static int ic_tooth_23_normal = 2131231840;
    public static int ic_tooth_23_removed = 2131231841;
    public static int ic_tooth_23_requires_treatment = 2131231842;
    public static int ic_tooth_24 = R.drawable.ic_tooth_24;
    public static int ic_tooth_24_cured = 2131231844;
    public static int ic_tooth_24_normal = 2131231845;
    public static int ic_tooth_24_removed = 2131231846;
    public static int ic_tooth_24_requires_treatment = 2131231847;
    public static int ic_tooth_25 = R.drawable.ic_tooth_25;
    public static int ic_tooth_25_cured = 2131231849;
    public static int ic_tooth_25_normal = 2131231850;
    public static int ic_tooth_25_removed = 2131231851;
    public static int ic_tooth_25_requires_treatment = 2131231852;
    public static int ic_tooth_26 = R.drawable.ic_tooth_26;
    public static int ic_tooth_26_cured = 2131231854;
    public static int ic_tooth_26_normal = 2131231855;
    public static int ic_tooth_26_removed = 2131231856;
    public static int ic_tooth_26_requires_treatment = 2131231857;
    public static int ic_tooth_27 = R.drawable.ic_tooth_27;
    public static int ic_tooth_27_cured = 2131231859;
    public static int ic_tooth_27_normal = 2131231860;
    public static int ic_tooth_27_removed = 2131231861;
    public static int ic_tooth_27_requires_treatment = 2131231862;
    public static int ic_tooth_28 = R.drawable.ic_tooth_28;
    public static int ic_tooth_28_cured = 2131231864;
    public static int ic_tooth_28_normal = 2131231865;
    public static int ic_tooth_28_removed = 2131231866;
    public static int ic_tooth_28_requires_treatment = 2131231867;
    public static int ic_tooth_31 = R.drawable.ic_tooth_31;
    public static int ic_tooth_31_cured = 2131231869;
    public static int ic_tooth_31_normal = 2131231870;
    public static int ic_tooth_31_removed = 2131231871;
    public static int ic_tooth_31_requires_treatment = 2131231872;
    public static int ic_tooth_32 = R.drawable.ic_tooth_32;
    public static int ic_tooth_32_cured = 2131231874;
    public static int ic_tooth_32_normal = 2131231875;
    public static int ic_tooth_32_removed = 2131231876;
    public static int ic_tooth_32_requires_treatment = 2131231877;
    public static int ic_tooth_33 = R.drawable.ic_tooth_33;
    public static int ic_tooth_33_cured = 2131231879;
    public static int ic_tooth_33_normal = 2131231880;
    public static int ic_tooth_33_removed = 2131231881;
    public static int ic_tooth_33_requires_treatment = 2131231882;
    public static int ic_tooth_34 = R.drawable.ic_tooth_34;
    public static int ic_tooth_34_cured = 2131231884;
    public static int ic_tooth_34_normal = 2131231885;
    public static int ic_tooth_34_removed = 2131231886;
    public static int ic_tooth_34_requires_treatment = 2131231887;
    public static int ic_tooth_35 = R.drawable.ic_tooth_35;
    public static int ic_tooth_35_cured = 2131231889;
    public static int ic_tooth_35_normal = 2131231890;
    public static int ic_tooth_35_removed = 2131231891;
    public static int ic_tooth_35_requires_treatment = 2131231892;
    public static int ic_tooth_36 = R.drawable.ic_tooth_36;
    public static int ic_tooth_36_cured = 2131231894;
    public static int ic_tooth_36_normal = 2131231895;
    public static int ic_tooth_36_removed = 2131231896;
    public static int ic_tooth_36_requires_treatment = 2131231897;
    public static int ic_tooth_37 = R.drawable.ic_tooth_37;
    public static int ic_tooth_37_cured = 2131231899;
    public static int ic_tooth_37_normal = 2131231900;
    public static int ic_tooth_37_removed = 2131231901;
    public static int ic_tooth_37_requires_treatment = 2131231902;
    public static int ic_tooth_38 = R.drawable.ic_tooth_38;
    public static int ic_tooth_38_cured = 2131231904;
    public static int ic_tooth_38_normal = 2131231905;
    public static int ic_tooth_38_removed = 2131231906;
    public static int ic_tooth_38_requires_treatment = 2131231907;
    public static int ic_tooth_41 = R.drawable.ic_tooth_41;
    public static int ic_tooth_41_cured = 2131231909;
    public static int ic_tooth_41_normal = 2131231910;
    public static int ic_tooth_41_removed = 2131231911;
    public static int ic_tooth_41_requires_treatment = 2131231912;
    public static int ic_tooth_42 = R.drawable.ic_tooth_42;
    public static int ic_tooth_42_cured = 2131231914;
    public static int ic_tooth_42_normal = 2131231915;
    public static int ic_tooth_42_removed = 2131231916;
    public static int ic_tooth_42_requires_treatment = 2131231917;
    public static int ic_tooth_43 = R.drawable.ic_tooth_43;
    public static int ic_tooth_43_cured = 2131231919;
    public static int ic_tooth_43_normal = 2131231920;
    public static int ic_tooth_43_removed = 2131231921;
    public static int ic_tooth_43_requires_treatment = 2131231922;
    public static int ic_tooth_44 = R.drawable.ic_tooth_44;
    public static int ic_tooth_44_cured = 2131231924;
    public static int ic_tooth_44_normal = 2131231925;
    public static int ic_tooth_44_removed = 2131231926;
    public static int ic_tooth_44_requires_treatment = 2131231927;
    public static int ic_tooth_45 = R.drawable.ic_tooth_45;
    public static int ic_tooth_45_cured = 2131231929;
    public static int ic_tooth_45_normal = 2131231930;
    public static int ic_tooth_45_removed = 2131231931;
    public static int ic_tooth_45_requires_treatment = 2131231932;
    public static int ic_tooth_46 = R.drawable.ic_tooth_46;
    public static int ic_tooth_46_cured = 2131231934;
    public static int ic_tooth_46_normal = 2131231935;
    public static int ic_tooth_46_removed = 2131231936;
    public static int ic_tooth_46_requires_treatment = 2131231937;
    public static int ic_tooth_47 = R.drawable.ic_tooth_47;
    public static int ic_tooth_47_cured = 2131231939;
    public static int ic_tooth_47_normal = 2131231940;
    public static int ic_tooth_47_removed = 2131231941;
    public static int ic_tooth_47_requires_treatment = 2131231942;
    public static int ic_tooth_48 = R.drawable.ic_tooth_48;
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
    public static int ic_treatment_plan_consultation = R.drawable.ic_treatment_plan_consultation;
    public static int ic_treatment_plan_diagnostics = R.drawable.ic_treatment_plan_diagnostics;
    public static int ic_treatment_plan_hospitalization = R.drawable.ic_treatment_plan_hospitalization;
    public static int ic_treatment_plan_list_consultation = R.drawable.ic_treatment_plan_list_consultation;
    public static int ic_treatment_plan_list_diagnostics = R.drawable.ic_treatment_plan_list_diagnostics;
    public static int ic_treatment_plan_list_hospitalization = R.drawable.ic_treatment_plan_list_hospitalization;
    public static int ic_treatment_plan_list_rehabilitation = R.drawable.ic_treatment_plan_list_rehabilitation;
    public static int ic_treatment_plan_rehabilitation = R.drawable.ic_treatment_plan_rehabilitation;

    public static int ic_user = 2131231967;
    public static int ic_vaccination = R.drawable.ic_vaccination;
    public static int ic_video_consultation = R.drawable.ic_video_consultation;

    public static int ic_video_off = 2131231972;
    public static int ic_video_telemed = 2131231973;
    public static int ic_visa = R.drawable.ic_visa;
    /**
     * The video-call controls come in base/_off pairs with _off one higher: cam 2131231976 and
     * cam_off 2131231977, mic 2131231980 and mic_off 2131231981. ic_vox_chat and ic_vox_end_call
     * sit between the two pairs at 2131231978 and 2131231979.
     */
    public static int ic_vox_cam = R.drawable.ic_vox_cam;
    public static int ic_vox_cam_off = R.drawable.ic_vox_cam_off;
    public static int ic_vox_chat = 2131231978;
    public static int ic_vox_end_call = 2131231979;
    public static int ic_vox_mic = R.drawable.ic_vox_mic;
    public static int ic_vox_mic_off = R.drawable.ic_vox_mic_off;

    public static int ic_wellness_programs = R.drawable.ic_wellness_programs;

    public static int ic_woman_health = R.drawable.ic_woman_health;

    public static int ic_youtube = 2131232000;
    /**
     * The four ill_* entries are consecutive, from 2131232001 to 2131232004, directly after
     * ic_youtube at 2131232000.
     */
    public static int ill_activate_program_feed = 2131232001;
    public static int ill_doctor_on_duty_feed = 2131232002;
    public static int ill_doctor_second_opinion = 2131232003;
    public static int ill_doctors_to_the_program_feed = 2131232004;

    public static int image_stub = R.drawable.image_stub;
    public static int img_health_logo = 2131232012;
    public static int medicine_purchase_tip_bg = 2131232035;

    public static int note_card_bg = R.drawable.note_card_bg;

    public static int oval_green = 2131232094;

    /**
     * Apart from the skip at 2131232119, between ph_empty_medicaments and ph_empty_saved_cards,
     * the ph_* entries run consecutively from 2131232099 for campaign_image. ph_clinic_favorite at
     * 2131232101 skips one more value before the run starts.
     */
    public static int ph_campaign_image = R.drawable.ph_campaign_image;
    public static int ph_clinic_favorite = R.drawable.ph_clinic_favorite;
    public static int ph_dms_stub = 2131232102;
    public static int ph_doctor_available = 2131232103;
    public static int ph_doctor_search = 2131232104;
    public static int ph_doctor_walking = 2131232105;
    public static int ph_empty_acts = 2131232106;
    public static int ph_empty_auth_search = 2131232107;
    public static int ph_empty_clinic_chat = 2131232108;
    public static int ph_empty_clinics = R.drawable.ph_empty_clinics;
    public static int ph_empty_doctor_chat = 2131232110;
    public static int ph_empty_doctors = R.drawable.ph_empty_doctors;
    public static int ph_empty_events = R.drawable.ph_empty_events;
    public static int ph_empty_history = R.drawable.ph_empty_history;
    public static int ph_empty_loyalty = R.drawable.ph_empty_loyalty;
    public static int ph_empty_loyalty_ondoc = R.drawable.ph_empty_loyalty_ondoc;
    public static int ph_empty_garnezo = R.drawable.ph_empty_garnezo;
    public static int ph_empty_garnezo_search = R.drawable.ph_empty_garnezo_search;
    public static int ph_empty_medicaments = R.drawable.ph_empty_medicaments;
    public static int ph_empty_saved_cards = R.drawable.ph_empty_saved_cards;
    public static int ph_empty_senders = R.drawable.ph_empty_senders;
    public static int ph_empty_treatments = R.drawable.ph_empty_treatments;
    public static int ph_find_clinic = R.drawable.ph_find_clinic;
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
