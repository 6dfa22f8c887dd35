package app.res;

import me.ondoc.patient.R;

/**
 * Each field holds a view id from the app's resource table. The values can change between builds,
 * so they should be compared only at runtime and never saved or sent elsewhere. The fields are
 * static but not final, so they are not compile-time constants: Java rejects them as switch case
 * labels, and every read picks up the value held at that moment.
 */
public final class ViewIds {
    public static int add_pin_code_first = 2131361921;
    public static int add_pin_code_last = 2131361922;
    public static int allergies = 2131361940;
    public static int analysis = 2131361948;
    public static int audio = 2131361977;
    /**
     * The digit buttons have consecutive values: button_n equals button_0 + n. For example,
     * button_7 = 2131362111 + 7 = 2131362118. Only these literals keep that true, so code that
     * turns a digit into an id should go through the fields instead of adding to button_0.
     */
    public static int button_0 = 2131362111;
    public static int button_1 = 2131362112;
    public static int button_2 = 2131362113;
    public static int button_3 = 2131362114;
    public static int button_4 = 2131362115;
    public static int button_5 = 2131362116;
    public static int button_6 = 2131362117;
    public static int button_7 = 2131362118;
    public static int button_8 = 2131362119;
    public static int button_9 = 2131362120;
    public static int change_pin_code = 2131362163;
    public static int chart_data = 2131362164;
    public static int chat = 2131362165;
    public static int clickable = 2131362187;
    public static int consultation = 2131362224;
    public static int container = R.id.container;
    public static int container_chart = 2131362227;
    public static int container_feature_publications = 2131362229;
    public static int container_feature_trainings = 2131362230;
    public static int container_fragments = R.id.container_fragments;
    public static int container_image = 2131362232;
    public static int container_list = 2131362233;
    public static int container_refresh = R.id.container_refresh;
    public static int container_scroll = 2131362239;
    public static int container_toolbar = 2131362240;
    public static int content = 2131362241;
    public static int course = 2131362254;
    public static int csc_btn_sixth = 2131362264;
    public static int dental_checkup = 2131362311;
    public static int divider = 2131362335;
    public static int editing = 2131362497;
    public static int enter_pin_code_to_access = 2131362514;
    public static int erase = 2131362515;
    public static int error = 2131362516;
    public static int exams = 2131362550;
    public static int fab = 2131362555;
    public static int fae_auth_container = R.id.fae_auth_container;
    public static int fae_login_btn = R.id.fae_login_btn;
    /**
     * The fe_ values have gaps (2131362987, then 2131362994), so their order here says nothing
     * about their spacing.
     */
    public static int fe_container_doctor = R.id.fe_container_doctor;
    public static int fe_iv_avatar_doctor = R.id.fe_iv_avatar_doctor;
    public static int fe_tv_doctor_name = R.id.fe_tv_doctor_name;
    public static int fe_tv_doctor_specialization = R.id.fe_tv_doctor_specialization;
    public static int fe_tv_service_name = R.id.fe_tv_service_name;
    public static int fe_tv_service_specialization = R.id.fe_tv_service_specialization;
    public static int filled = 2131363385;
    public static int fingerprint = 2131363387;
    public static int forgot_password = 2131363631;
    public static int horizontal = 2131364015;
    public static int image = 2131364313;
    public static int medicine = 2131364723;
    public static int nav_access_denied_stub = R.id.nav_access_denied_stub;
    public static int nav_drawer = 2131364767;
    /**
     * This view id and LayoutIds.nav_drawer_header share a name but hold different values
     * (2131364768 against 2131559138). They are not interchangeable: one finds a view, the other
     * names a layout to inflate.
     */
    public static int nav_drawer_header = 2131364768;
    /**
     * The drawer menu ids run without gaps from 2131364769 to 2131364778, in name order. Adding a
     * name in the middle moves every later value.
     */
    public static int nav_drawer_menu_chats = 2131364769;
    public static int nav_drawer_menu_clinics = 2131364770;
    public static int nav_drawer_menu_doctors = 2131364771;
    public static int nav_drawer_menu_events = 2131364772;
    public static int nav_drawer_menu_health_status = 2131364773;
    public static int nav_drawer_menu_leave_comment = 2131364774;
    public static int nav_drawer_menu_medical_record = 2131364775;
    public static int nav_drawer_menu_monitored_indicators = 2131364776;
    public static int nav_drawer_menu_settings = 2131364777;
    public static int nav_drawer_menu_treatment_plans = 2131364778;
    public static int nav_drawer_view = R.id.nav_drawer_view;
    /**
     * The nav_item ids run without gaps from 2131364783 to 2131364812 (30 ids) in name order. Menu
     * handling has to match on each field and cannot rely on an offset from the first one.
     */
    public static int nav_item_analysis = 2131364783;
    public static int nav_item_analysis_status = R.id.nav_item_analysis_status;
    public static int nav_item_analyzes = R.id.nav_item_analyzes;
    public static int nav_item_analyzes_order = R.id.nav_item_analyzes_order;
    public static int nav_item_chats = R.id.nav_item_chats;
    public static int nav_item_clinics = R.id.nav_item_clinics;
    public static int nav_item_consultations = 2131364789;
    public static int nav_item_dental_checkups = 2131364790;
    public static int nav_item_doctors = R.id.nav_item_doctors;
    public static int nav_item_emc_health_plan = R.id.nav_item_emc_health_plan;
    public static int nav_item_emc_signed_docs = R.id.nav_item_emc_signed_docs;
    public static int nav_item_emc_start = R.id.nav_item_emc_start;
    public static int nav_item_emcmos_partner_programs = R.id.nav_item_emcmos_partner_programs;
    public static int nav_item_emcmos_services = R.id.nav_item_emcmos_services;
    public static int nav_item_events = R.id.nav_item_events;
    public static int nav_item_examinations = 2131364798;
    public static int nav_item_family_profiles = R.id.nav_item_family_profiles;
    public static int nav_item_finances = R.id.nav_item_finances;
    public static int nav_item_health = R.id.nav_item_health;
    public static int nav_item_info_clinic = R.id.nav_item_info_clinic;
    public static int nav_item_insurance_program = R.id.nav_item_insurance_program;
    public static int nav_item_loyalty_program = R.id.nav_item_loyalty_program;
    public static int nav_item_medical_record = R.id.nav_item_medical_record;
    public static int nav_item_medicine = R.id.nav_item_medicine;
    public static int nav_item_monitored_indicators = R.id.nav_item_monitored_indicators;
    public static int nav_item_navigation = R.id.nav_item_navigation;
    public static int nav_item_notification_settings = R.id.nav_item_notification_settings;
    public static int nav_item_settings = R.id.nav_item_settings;
    public static int nav_item_treatment_plans = R.id.nav_item_treatment_plans;
    public static int nav_item_user_feedback = 2131364812;
    public static int ndh_container = R.id.ndh_container;
    public static int ndh_iv_avatar = R.id.ndh_iv_avatar;
    public static int ndh_iv_selected = R.id.ndh_iv_selected;
    public static int ndh_tv_name = R.id.ndh_tv_name;
    public static int not_filled = 2131364837;
    public static int notes = 2131364838;
    public static int of_necessity = 2131364848;
    public static int progress = 2131364972;
    public static int question_answers = R.id.question_answers;
    public static int question_btn_back = R.id.question_btn_back;
    public static int question_btn_next = R.id.question_btn_next;
    public static int question_card = R.id.question_card;
    public static int question_name_label = 2131365008;
    public static int quick_filter = 2131365010;
    public static int remove_pin_code = 2131365057;
    public static int shadow = 2131365184;
    public static int space = 2131365225;
    public static int space_nav_bar = 2131365230;
    public static int space_status_bar = 2131365231;
    public static int stub = 2131365267;
    public static int tab_layout = R.id.tab_layout;
    public static int text1 = 2131365314;
    public static int text2 = 2131365315;
    public static int toolbar = 2131365386;
    public static int toolbar_spinner = R.id.toolbar_spinner;
    public static int treatment_plan = 2131365407;
    public static int vaccinations = 2131365645;
    public static int vertical = 2131365646;
    public static int video = 2131365649;
    public static int view_pager = 2131365663;
    public static int visit = 2131365674;
}
