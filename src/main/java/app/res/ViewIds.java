/*
 * Copies the app's view and menu item ids from R.id into public static int fields, read once when
 * the class initializes. Callers look views up with findViewById or compare a MenuItem's
 * getItemId() against these values. No field is final, so such comparisons must use if/else chains
 * rather than switch cases.
 */
package app.res;

import me.ondoc.patient.R;

/**
 * An id does not make a view unique. findViewById returns the first matching view below the view
 * it is called on, or null when none carries the id. When an included layout repeats an id,
 * calling it on the nearer parent picks the intended view.
 */
public final class ViewIds {
    /**
     * The four pin-code ids (add first, add last, change, remove) are separate values, so each
     * action is matched by equality against its own field.
     */
    public static int add_pin_code_first = R.id.add_pin_code_first;
    public static int add_pin_code_last = R.id.add_pin_code_last;
    public static int allergies = R.id.allergies;
    public static int analysis = R.id.analysis;
    public static int audio = R.id.audio;
    /**
     * button_0 through button_9 are ten independent ids, and nothing guarantees their numeric
     * values follow digit order. Map a digit to its field explicitly, so that 7 gives button_7,
     * rather than computing button_0 + 7.
     */
    public static int button_0 = R.id.button_0;
    public static int button_1 = R.id.button_1;
    public static int button_2 = R.id.button_2;
    public static int button_3 = R.id.button_3;
    public static int button_4 = R.id.button_4;
    public static int button_5 = R.id.button_5;
    public static int button_6 = R.id.button_6;
    public static int button_7 = R.id.button_7;
    public static int button_8 = R.id.button_8;
    public static int button_9 = R.id.button_9;
    public static int change_pin_code = R.id.change_pin_code;
    public static int chart_data = R.id.chart_data;
    public static int chat = R.id.chat;
    public static int clickable = R.id.clickable;
    public static int consultation = R.id.consultation;
    /**
     * The container ids differ only by suffix. A fragment transaction that targets
     * container_fragments needs a view with exactly that id in the current layout; otherwise the
     * FragmentManager throws because no view was found for the id.
     */
    public static int container = R.id.container;
    public static int container_chart = R.id.container_chart;
    public static int container_feature_publications = R.id.container_feature_publications;
    public static int container_feature_trainings = R.id.container_feature_trainings;
    public static int container_fragments = R.id.container_fragments;
    public static int container_image = R.id.container_image;
    public static int container_list = R.id.container_list;
    public static int container_refresh = R.id.container_refresh;
    public static int container_scroll = R.id.container_scroll;
    public static int container_toolbar = R.id.container_toolbar;
    public static int content = R.id.content;
    public static int course = R.id.course;
    public static int csc_btn_sixth = R.id.csc_btn_sixth;
    public static int dental_checkup = R.id.dental_checkup;
    public static int divider = R.id.divider;
    public static int editing = R.id.editing;
    public static int enter_pin_code_to_access = R.id.enter_pin_code_to_access;
    public static int erase = R.id.erase;
    public static int error = R.id.error;
    public static int exams = R.id.exams;
    public static int fab = R.id.fab;
    public static int fae_auth_container = R.id.fae_auth_container;
    public static int fae_login_btn = R.id.fae_login_btn;
    public static int fe_container_doctor = R.id.fe_container_doctor;
    public static int fe_iv_avatar_doctor = R.id.fe_iv_avatar_doctor;
    public static int fe_tv_doctor_name = R.id.fe_tv_doctor_name;
    public static int fe_tv_doctor_specialization = R.id.fe_tv_doctor_specialization;
    public static int fe_tv_service_name = R.id.fe_tv_service_name;
    public static int fe_tv_service_specialization = R.id.fe_tv_service_specialization;
    public static int filled = R.id.filled;
    public static int fingerprint = R.id.fingerprint;
    public static int forgot_password = R.id.forgot_password;
    public static int horizontal = R.id.horizontal;
    public static int image = R.id.image;
    public static int medicine = R.id.medicine;
    /**
     * A ViewStub id such as this or stub is found with findViewById only until inflate() is
     * called. After that the stub is removed, and the inflated view takes the stub's inflatedId if
     * one is set, or otherwise keeps its own layout id.
     */
    public static int nav_access_denied_stub = R.id.nav_access_denied_stub;
    /**
     * nav_drawer_menu_chats and nav_item_chats, like the other pairs across these two groups, are
     * different ids. A check written against one never matches an item that carries the other.
     */
    public static int nav_drawer = R.id.nav_drawer;
    /**
     * LayoutIds also has a nav_drawer_header field, but that one is a layout id from R.layout and
     * this one is a view id from R.id. Passing one where the other is expected inflates or finds
     * the wrong thing.
     */
    public static int nav_drawer_header = R.id.nav_drawer_header;
    public static int nav_drawer_menu_chats = R.id.nav_drawer_menu_chats;
    public static int nav_drawer_menu_clinics = R.id.nav_drawer_menu_clinics;
    public static int nav_drawer_menu_doctors = R.id.nav_drawer_menu_doctors;
    public static int nav_drawer_menu_events = R.id.nav_drawer_menu_events;
    public static int nav_drawer_menu_health_status = R.id.nav_drawer_menu_health_status;
    public static int nav_drawer_menu_leave_comment = R.id.nav_drawer_menu_leave_comment;
    public static int nav_drawer_menu_medical_record = R.id.nav_drawer_menu_medical_record;
    public static int nav_drawer_menu_monitored_indicators = R.id.nav_drawer_menu_monitored_indicators;
    public static int nav_drawer_menu_settings = R.id.nav_drawer_menu_settings;
    public static int nav_drawer_menu_treatment_plans = R.id.nav_drawer_menu_treatment_plans;
    public static int nav_drawer_view = R.id.nav_drawer_view;
    /**
     * nav_item_analysis and nav_item_analyzes differ only in spelling and hold different ids. A
     * selection check must name the exact one the menu item carries.
     */
    public static int nav_item_analysis = R.id.nav_item_analysis;
    public static int nav_item_analysis_status = R.id.nav_item_analysis_status;
    public static int nav_item_analyzes = R.id.nav_item_analyzes;
    public static int nav_item_analyzes_order = R.id.nav_item_analyzes_order;
    public static int nav_item_chats = R.id.nav_item_chats;
    public static int nav_item_clinics = R.id.nav_item_clinics;
    public static int nav_item_consultations = R.id.nav_item_consultations;
    public static int nav_item_dental_checkups = R.id.nav_item_dental_checkups;
    public static int nav_item_doctors = R.id.nav_item_doctors;
    public static int nav_item_emc_health_plan = R.id.nav_item_emc_health_plan;
    public static int nav_item_emc_signed_docs = R.id.nav_item_emc_signed_docs;
    public static int nav_item_emc_start = R.id.nav_item_emc_start;
    public static int nav_item_emcmos_partner_programs = R.id.nav_item_emcmos_partner_programs;
    public static int nav_item_emcmos_services = R.id.nav_item_emcmos_services;
    public static int nav_item_events = R.id.nav_item_events;
    public static int nav_item_examinations = R.id.nav_item_examinations;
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
    public static int nav_item_user_feedback = R.id.nav_item_user_feedback;
    /**
     * The ndh_ ids are found only by searching from a view that contains them. findViewById on a
     * view outside that subtree returns null.
     */
    public static int ndh_container = R.id.ndh_container;
    public static int ndh_iv_avatar = R.id.ndh_iv_avatar;
    public static int ndh_iv_selected = R.id.ndh_iv_selected;
    public static int ndh_tv_name = R.id.ndh_tv_name;
    public static int not_filled = R.id.not_filled;
    public static int notes = R.id.notes;
    public static int of_necessity = R.id.of_necessity;
    public static int progress = R.id.progress;
    /**
     * The question_ ids are separate values, so the back and next buttons are told apart by
     * comparing the clicked view's getId() with each field.
     */
    public static int question_answers = R.id.question_answers;
    public static int question_btn_back = R.id.question_btn_back;
    public static int question_btn_next = R.id.question_btn_next;
    public static int question_card = R.id.question_card;
    public static int question_name_label = R.id.question_name_label;
    public static int quick_filter = R.id.quick_filter;
    public static int remove_pin_code = R.id.remove_pin_code;
    public static int shadow = R.id.shadow;
    public static int space = R.id.space;
    public static int space_nav_bar = R.id.space_nav_bar;
    public static int space_status_bar = R.id.space_status_bar;
    public static int stub = R.id.stub;
    public static int tab_layout = R.id.tab_layout;
    public static int text1 = R.id.text1;
    public static int text2 = R.id.text2;
    public static int toolbar = R.id.toolbar;
    public static int toolbar_spinner = R.id.toolbar_spinner;
    public static int treatment_plan = R.id.treatment_plan;
    public static int vaccinations = R.id.vaccinations;
    public static int vertical = R.id.vertical;
    public static int video = R.id.video;
    /**
     * A ViewPager, like any view, saves and restores its state across configuration changes only
     * when it has an id, so the layout must keep view_pager set on it.
     */
    public static int view_pager = R.id.view_pager;
    public static int visit = R.id.visit;
}
