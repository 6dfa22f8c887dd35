/*
 * Mirrors drawable resource ids from the Android R class as plain static int fields, one per
 * drawable, each copied from the R.drawable entry of the same name. The class has no methods and
 * no logic, and no field reads another. Every value is filled in once, when the class is first
 * initialized, which the first read of any field triggers. Because the fields are not final, other
 * classes read each value from this class at run time rather than having it inlined as a
 * compile-time constant.
 */
package app.res;

import me.ondoc.patient.R;

/**
 * Declared final and with no constructor of its own, so the compiler supplies a public no-argument
 * one and the class cannot be subclassed. An instance would carry no state, since every member is
 * static.
 */
public final class DrawableIds {

    /**
     * Each field is assigned only by its initializer during static initialization, and nothing in
     * this class writes to it again. In each line the name on the left matches the R.drawable name
     * on the right, so a drawable that is deleted or renamed in the resources makes its line fail
     * to compile instead of leaving a stale id. Adding an id means adding one line of the same
     * shape, and the build succeeds only once the resource exists. These first five fields share
     * the actual_ prefix.
     */
    public static int actual_esia = R.drawable.actual_esia;
    public static int actual_fill_profile = R.drawable.actual_fill_profile;
    public static int actual_find_my_clinic = R.drawable.actual_find_my_clinic;
    public static int actual_link_to_clinic = R.drawable.actual_link_to_clinic;
    public static int actual_patient_form_link = R.drawable.actual_patient_form_link;
    /**
     * Fits none of the prefix groups around it. Its spelling must match the resource name exactly,
     * because the compiler resolves the right-hand reference against the R class imported above.
     */
    public static int all_programm_empty = R.drawable.all_programm_empty;
    /**
     * The bg_ fields run from here down to bg_video_chat_title, broken only by blank lines. The
     * class treats them exactly like the ic_ and other fields: each is just an int copied from R,
     * with no type or grouping attached.
     */
    public static int bg_alert_dialog = R.drawable.bg_alert_dialog;
    public static int bg_appointment = R.drawable.bg_appointment;
    public static int bg_bonus_card = R.drawable.bg_bonus_card;
    public static int bg_button_add = R.drawable.bg_button_add;
    public static int bg_button_bordered = R.drawable.bg_button_bordered;
    public static int bg_button_bordered_red = R.drawable.bg_button_bordered_red;
    /**
     * The call_back and make_call buttons each pair a plain id with a _disabled id, and so does
     * start_chat further down. Each pair is two independent resources, and nothing here chooses
     * between them, so code that reflects an enabled or disabled state has to read the right field
     * itself.
     */
    public static int bg_button_call_back = R.drawable.bg_button_call_back;
    public static int bg_button_call_back_disabled = R.drawable.bg_button_call_back_disabled;
    public static int bg_button_make_call = R.drawable.bg_button_make_call;
    public static int bg_button_make_call_disabled = R.drawable.bg_button_make_call_disabled;
    /**
     * Three medication button backgrounds differ only in the colour word at the end of the name:
     * gray, green and red.
     */
    public static int bg_button_medication_gray = R.drawable.bg_button_medication_gray;
    public static int bg_button_medication_green = R.drawable.bg_button_medication_green;
    public static int bg_button_medication_red = R.drawable.bg_button_medication_red;
    public static int bg_button_quick_filter = R.drawable.bg_button_quick_filter;
    public static int bg_button_round_light_gray = R.drawable.bg_button_round_light_gray;
    public static int bg_button_rounded_accent = R.drawable.bg_button_rounded_accent;
    public static int bg_button_rounded_center = R.drawable.bg_button_rounded_center;
    /**
     * Three related ids: bg_button_rounded_gray and its _normal and _pressed variants. The class
     * records no link between them. Whether the plain one combines the other two is decided in the
     * resources, not here.
     */
    public static int bg_button_rounded_gray = R.drawable.bg_button_rounded_gray;
    public static int bg_button_rounded_gray_normal = R.drawable.bg_button_rounded_gray_normal;
    public static int bg_button_rounded_gray_pressed = R.drawable.bg_button_rounded_gray_pressed;
    /**
     * Left and right, with center a few lines above, complete the rounded-button trio. Each is a
     * separate resource id.
     */
    public static int bg_button_rounded_left = R.drawable.bg_button_rounded_left;
    public static int bg_button_rounded_right = R.drawable.bg_button_rounded_right;
    public static int bg_button_start_chat = R.drawable.bg_button_start_chat;
    public static int bg_button_start_chat_disabled = R.drawable.bg_button_start_chat_disabled;
    /**
     * A single field named for a count. Like every field, it holds only the int id, never the
     * drawable itself.
     */
    public static int bg_campaign_count = R.drawable.bg_campaign_count;
    public static int bg_chat_bubble_me = R.drawable.bg_chat_bubble_me;
    public static int bg_chat_bubble_other = R.drawable.bg_chat_bubble_other;
    /**
     * The only zip _pressed id in the class sits here under the chat prefix, not inside the
     * bg_file_ block further down. Keep that in mind when searching for the file-type backgrounds.
     */
    public static int bg_chat_file_zip_pressed = R.drawable.bg_chat_file_zip_pressed;
    /**
     * Three checkable-button backgrounds. The quick_filter_toolbar one exists both plain and with
     * a _new suffix, and the two names are separate resources.
     */
    public static int bg_checkable_button_filter = R.drawable.bg_checkable_button_filter;
    public static int bg_checkable_button_quick_filter_toolbar = R.drawable.bg_checkable_button_quick_filter_toolbar;
    public static int bg_checkable_button_quick_filter_toolbar_new = R.drawable.bg_checkable_button_quick_filter_toolbar_new;
    public static int bg_circle_pg_doc_online = R.drawable.bg_circle_pg_doc_online;
    public static int bg_connected_status_border = R.drawable.bg_connected_status_border;
    public static int bg_cornes_round = R.drawable.bg_cornes_round;
    public static int bg_documents_rounded = R.drawable.bg_documents_rounded;
    /**
     * bg_edit_text_search comes with _normal and _selected siblings, the same three-part naming
     * used by several groups in this class.
     */
    public static int bg_edit_text_search = R.drawable.bg_edit_text_search;
    public static int bg_edit_text_search_normal = R.drawable.bg_edit_text_search_normal;
    public static int bg_edit_text_search_selected = R.drawable.bg_edit_text_search_selected;
    public static int bg_feed_bonus = R.drawable.bg_feed_bonus;
    public static int bg_feed_info = R.drawable.bg_feed_info;
    /**
     * The bg_file_ block is grouped by file kind. doc, other, pdf and xls each have a plain, a
     * _normal and a _pressed field, while zip has only plain and _normal here. Its pressed id is
     * the bg_chat_file_zip_pressed field above.
     */
    public static int bg_file_doc = R.drawable.bg_file_doc;
    public static int bg_file_doc_normal = R.drawable.bg_file_doc_normal;
    public static int bg_file_doc_pressed = R.drawable.bg_file_doc_pressed;
    public static int bg_file_other = R.drawable.bg_file_other;
    public static int bg_file_other_normal = R.drawable.bg_file_other_normal;
    public static int bg_file_other_pressed = R.drawable.bg_file_other_pressed;
    public static int bg_file_pdf = R.drawable.bg_file_pdf;
    public static int bg_file_pdf_normal = R.drawable.bg_file_pdf_normal;
    public static int bg_file_pdf_pressed = R.drawable.bg_file_pdf_pressed;
    public static int bg_file_xls = R.drawable.bg_file_xls;
    public static int bg_file_xls_normal = R.drawable.bg_file_xls_normal;
    public static int bg_file_xls_pressed = R.drawable.bg_file_xls_pressed;
    public static int bg_file_zip = R.drawable.bg_file_zip;
    public static int bg_file_zip_normal = R.drawable.bg_file_zip_normal;
    /**
     * Two navigation item backgrounds, one for the profile entry and one for the view, followed by
     * a generic selectable-item background.
     */
    public static int bg_item_nav_profile = R.drawable.bg_item_nav_profile;
    public static int bg_item_nav_view = R.drawable.bg_item_nav_view;
    public static int bg_item_selectable = R.drawable.bg_item_selectable;
    public static int bg_light_gradient = R.drawable.bg_light_gradient;
    /**
     * Three loyalty-related backgrounds: a gradient, a progress track and a progress thumb. Each
     * is a separate id.
     */
    public static int bg_loyalty_gradient = R.drawable.bg_loyalty_gradient;
    public static int bg_loyalty_progress = R.drawable.bg_loyalty_progress;
    public static int bg_loyalty_progress_thumb = R.drawable.bg_loyalty_progress_thumb;
    public static int bg_navigation_badge = R.drawable.bg_navigation_badge;
    public static int bg_notification = R.drawable.bg_notification;
    /**
     * The pin code button backgrounds come in two ids, _active and _transparent.
     */
    public static int bg_pin_code_button_active = R.drawable.bg_pin_code_button_active;
    public static int bg_pin_code_button_transparent = R.drawable.bg_pin_code_button_transparent;

    public static int bg_profile_icon = R.drawable.bg_profile_icon;
    public static int bg_radio_btn = R.drawable.bg_radio_btn;
    /**
     * bg_radio_button_account_management has _selected and _unselected siblings. The next field,
     * bg_radio_button_text_selector, is a separate resource and shares none of their naming.
     */
    public static int bg_radio_button_account_management = R.drawable.bg_radio_button_account_management;
    public static int bg_radio_button_account_management_selected = R.drawable.bg_radio_button_account_management_selected;
    public static int bg_radio_button_account_management_unselected = R.drawable.bg_radio_button_account_management_unselected;
    public static int bg_radio_button_text_selector = R.drawable.bg_radio_button_text_selector;
    /**
     * Three rectangle backgrounds: one bordered in gray, one filled gray and one red.
     */
    public static int bg_rect_border_gray = R.drawable.bg_rect_border_gray;
    public static int bg_rect_gray = R.drawable.bg_rect_gray;
    public static int bg_rect_red = R.drawable.bg_rect_red;

    public static int bg_round_white = R.drawable.bg_round_white;

    public static int bg_sos_button = R.drawable.bg_sos_button;
    public static int bg_splash = R.drawable.bg_splash;

    public static int bg_survey_answer_long = R.drawable.bg_survey_answer_long;
    public static int bg_survey_answer_number = R.drawable.bg_survey_answer_number;
    /**
     * Three notification toggle backgrounds, one per channel word: email, push and sms. The same
     * three words appear in the toggle_notifications_ fields at the end of the class and in the
     * ic_notifications_ on/off icons, all as independent ids.
     */
    public static int bg_toggle_notifications_email = R.drawable.bg_toggle_notifications_email;
    public static int bg_toggle_notifications_push = R.drawable.bg_toggle_notifications_push;
    public static int bg_toggle_notifications_sms = R.drawable.bg_toggle_notifications_sms;
    /**
     * The only tooth-related bg_ field. The per-tooth icons are in the ic_tooth_ block far below.
     */
    public static int bg_tooth_state_normal = R.drawable.bg_tooth_state_normal;
    public static int bg_video_chat_title = R.drawable.bg_video_chat_title;
    /**
     * Two circle drawables, green and ripple. The oval_green field near the end is a different
     * resource despite the similar colour word.
     */
    public static int circle_green = R.drawable.circle_green;
    public static int circle_ripple = R.drawable.circle_ripple;

    public static int custom_not_supported = R.drawable.custom_not_supported;
    public static int doc_home = R.drawable.doc_home;
    public static int doctor_lectures_bg = R.drawable.doctor_lectures_bg;
    /**
     * The doctor_on_duty ids come as two avatars, split by the female and male suffixes, plus a
     * _big variant.
     */
    public static int doctor_on_duty_avatar_female = R.drawable.doctor_on_duty_avatar_female;
    public static int doctor_on_duty_avatar_male = R.drawable.doctor_on_duty_avatar_male;
    public static int doctor_on_duty_big = R.drawable.doctor_on_duty_big;
    public static int doctors_online_program_dim = R.drawable.doctors_online_program_dim;
    public static int drawable_circled_plus = R.drawable.drawable_circled_plus;
    public static int drawable_med_comment = R.drawable.drawable_med_comment;

    /**
     * Two emc user status backgrounds, the plain one and the profile one. Both names are kept
     * exactly as they stand in the resources.
     */
    public static int emc_user_status_drawable_bg = R.drawable.emc_user_status_drawable_bg;
    public static int emc_user_status_profile_drawable_bg = R.drawable.emc_user_status_profile_drawable_bg;

    public static int feed_card_bg = R.drawable.feed_card_bg;
    /**
     * The feed_empty_ group has seven ids. The misspelled-looking familty in one name must stay as
     * written, because it has to match the resource name letter for letter.
     */
    public static int feed_empty_doctors = R.drawable.feed_empty_doctors;
    public static int feed_empty_events = R.drawable.feed_empty_events;
    public static int feed_empty_familty_profiles = R.drawable.feed_empty_familty_profiles;
    public static int feed_empty_garnezo = R.drawable.feed_empty_garnezo;
    public static int feed_empty_medicine = R.drawable.feed_empty_medicine;
    public static int feed_empty_monitoring = R.drawable.feed_empty_monitoring;
    public static int feed_empty_notifications = R.drawable.feed_empty_notifications;

    /**
     * Five filled_circle_ ids. filled_circle_gray and filled_circle_gray_color are two distinct
     * resources, so swapping one for the other changes which drawable is used.
     */
    public static int filled_circle_accent_color = R.drawable.filled_circle_accent_color;
    public static int filled_circle_gray = R.drawable.filled_circle_gray;
    public static int filled_circle_gray_color = R.drawable.filled_circle_gray_color;
    public static int filled_circle_primary_color = R.drawable.filled_circle_primary_color;
    public static int filled_circle_red_color = R.drawable.filled_circle_red_color;

    public static int googlepay_button_background = R.drawable.googlepay_button_background;
    public static int googlepay_button_background_image = R.drawable.googlepay_button_background_image;
    /**
     * The greeting_ block has 24 consecutive fields, one per entry named after it. No ordering or
     * index ties them together, so adding or removing one affects only that single field.
     */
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
    /**
     * Named with a trailing number rather than a prefix group. Like every field, it compiles only
     * while a drawable named group_2 exists.
     */
    public static int group_2 = R.drawable.group_2;

    /**
     * Nine ic_action_ ids. The spelling of the colour word varies: ic_action_delete_gray uses gray
     * but ic_action_edit_grey uses grey. A text search for _gray will therefore miss the edit
     * icon.
     */
    public static int ic_action_add = R.drawable.ic_action_add;
    public static int ic_action_add_colored = R.drawable.ic_action_add_colored;
    public static int ic_action_delete = R.drawable.ic_action_delete;
    public static int ic_action_delete_gray = R.drawable.ic_action_delete_gray;
    public static int ic_action_edit = R.drawable.ic_action_edit;
    public static int ic_action_edit_grey = R.drawable.ic_action_edit_grey;
    public static int ic_action_rotate_left = R.drawable.ic_action_rotate_left;
    public static int ic_action_rotate_right = R.drawable.ic_action_rotate_right;
    public static int ic_action_search = R.drawable.ic_action_search;
    /**
     * A single _big id with no small counterpart in this class.
     */
    public static int ic_activate_big = R.drawable.ic_activate_big;
    public static int ic_add_circle = R.drawable.ic_add_circle;
    public static int ic_add_family_profile = R.drawable.ic_add_family_profile;
    public static int ic_add_white = R.drawable.ic_add_white;
    public static int ic_allergy = R.drawable.ic_allergy;
    /**
     * ic_analysis, ic_analysis_for_covid, ic_analysis_status and ic_analyzes are four separate
     * ids. The singular and plural spellings point at different resources.
     */
    public static int ic_analysis = R.drawable.ic_analysis;
    public static int ic_analysis_for_covid = R.drawable.ic_analysis_for_covid;
    public static int ic_analysis_status = R.drawable.ic_analysis_status;
    public static int ic_analyzes = R.drawable.ic_analyzes;
    public static int ic_apply = R.drawable.ic_apply;
    /**
     * Seven ic_appointment_ icons in alphabetical order, from chat to visit.
     */
    public static int ic_appointment_chat = R.drawable.ic_appointment_chat;
    public static int ic_appointment_email_confirm = R.drawable.ic_appointment_email_confirm;
    public static int ic_appointment_examination = R.drawable.ic_appointment_examination;
    public static int ic_appointment_personal_data = R.drawable.ic_appointment_personal_data;
    public static int ic_appointment_polis = R.drawable.ic_appointment_polis;
    public static int ic_appointment_video = R.drawable.ic_appointment_video;
    public static int ic_appointment_visit = R.drawable.ic_appointment_visit;
    public static int ic_archive = R.drawable.ic_archive;
    /**
     * The arrow icons include ic_arrow_drop_down with a _gray variant and a single
     * ic_arrow_drop_up. The down-arrow ic_drop_down_arrow and ic_btn_down_arrow elsewhere are
     * separate resources.
     */
    public static int ic_arrow_allergen = R.drawable.ic_arrow_allergen;
    public static int ic_arrow_back = R.drawable.ic_arrow_back;
    public static int ic_arrow_drop_down = R.drawable.ic_arrow_drop_down;
    public static int ic_arrow_drop_down_gray = R.drawable.ic_arrow_drop_down_gray;
    public static int ic_arrow_drop_up = R.drawable.ic_arrow_drop_up;

    public static int ic_auth_security = R.drawable.ic_auth_security;
    /**
     * Avatar profile icons split by the man and woman suffixes. They are distinct from
     * ic_profile_man, ic_profile_woman and the ic_stub_avatar_ group further down.
     */
    public static int ic_avatar_profile_man = R.drawable.ic_avatar_profile_man;
    public static int ic_avatar_profile_woman = R.drawable.ic_avatar_profile_woman;
    public static int ic_awards_and_status = R.drawable.ic_awards_and_status;
    public static int ic_badge_new = R.drawable.ic_badge_new;
    public static int ic_big_eye = R.drawable.ic_big_eye;
    public static int ic_btn_down_arrow = R.drawable.ic_btn_down_arrow;
    public static int ic_btn_up_arrow = R.drawable.ic_btn_up_arrow;
    public static int ic_button_delete = R.drawable.ic_button_delete;
    /**
     * The call and callback icons each come in _big and _mini sizes. Together with ic_call_back
     * these are five separate ids.
     */
    public static int ic_call_back = R.drawable.ic_call_back;
    public static int ic_call_big = R.drawable.ic_call_big;
    public static int ic_call_mini = R.drawable.ic_call_mini;
    public static int ic_callback_big = R.drawable.ic_callback_big;
    public static int ic_callback_mini = R.drawable.ic_callback_mini;
    public static int ic_camera = R.drawable.ic_camera;
    public static int ic_campaign_file = R.drawable.ic_campaign_file;
    public static int ic_cancel = R.drawable.ic_cancel;

    /**
     * Three card logo ids: a generic one and two named card logos. Any code choosing a logo picks
     * among these fields itself, since this class has no lookup.
     */
    public static int ic_card_logo_generic = R.drawable.ic_card_logo_generic;
    public static int ic_card_logo_mastercard = R.drawable.ic_card_logo_mastercard;
    public static int ic_card_logo_visa = R.drawable.ic_card_logo_visa;

    /**
     * The chat icons cover attachments, errors, three message states (in_progress, read, sent) and
     * three send-button states (disabled, enabled, legacy). Each state is its own id.
     */
    public static int ic_chat_add_attachment = R.drawable.ic_chat_add_attachment;
    public static int ic_chat_attachment = R.drawable.ic_chat_attachment;
    public static int ic_chat_big = R.drawable.ic_chat_big;
    public static int ic_chat_error = R.drawable.ic_chat_error;
    public static int ic_chat_message_in_progress = R.drawable.ic_chat_message_in_progress;

    public static int ic_chat_message_read = R.drawable.ic_chat_message_read;
    public static int ic_chat_message_sent = R.drawable.ic_chat_message_sent;
    public static int ic_chat_mini = R.drawable.ic_chat_mini;

    public static int ic_chat_send_disabled = R.drawable.ic_chat_send_disabled;
    public static int ic_chat_send_enabled = R.drawable.ic_chat_send_enabled;
    public static int ic_chat_send_legacy = R.drawable.ic_chat_send_legacy;

    /**
     * Fifteen assorted ic_c… icons follow, in roughly alphabetical order. None depends on another.
     */
    public static int ic_check_fat = R.drawable.ic_check_fat;
    public static int ic_check_up = R.drawable.ic_check_up;
    public static int ic_checked = R.drawable.ic_checked;
    public static int ic_child_health = R.drawable.ic_child_health;
    public static int ic_childbirth = R.drawable.ic_childbirth;

    /**
     * Four circled icons: minus, plus, a disabled plus and remove. A separate
     * drawable_circled_plus id appears higher up.
     */
    public static int ic_circled_minus = R.drawable.ic_circled_minus;
    public static int ic_circled_plus = R.drawable.ic_circled_plus;
    public static int ic_circled_plus_disabled = R.drawable.ic_circled_plus_disabled;
    public static int ic_circled_remove = R.drawable.ic_circled_remove;
    /**
     * ic_city_small has a _black variant. ic_clinic_small and ic_subway_small below share the
     * _small suffix but have no colour variant.
     */
    public static int ic_city_small = R.drawable.ic_city_small;
    public static int ic_city_small_black = R.drawable.ic_city_small_black;

    public static int ic_clinic_chooser = R.drawable.ic_clinic_chooser;

    public static int ic_clinic_small = R.drawable.ic_clinic_small;
    public static int ic_clock = R.drawable.ic_clock;
    public static int ic_clock_small = R.drawable.ic_clock_small;
    /**
     * The comment arc comes in _active and _inactive ids, followed by ic_comment_new.
     */
    public static int ic_comment_arc_active = R.drawable.ic_comment_arc_active;
    public static int ic_comment_arc_inactive = R.drawable.ic_comment_arc_inactive;
    public static int ic_comment_new = R.drawable.ic_comment_new;

    /**
     * ic_complex_programs sits with other program icons by theme only. The class orders fields
     * mostly by name and groups nothing by meaning.
     */
    public static int ic_complex_programs = R.drawable.ic_complex_programs;
    public static int ic_conclusion_check = R.drawable.ic_conclusion_check;
    public static int ic_configure = R.drawable.ic_configure;
    public static int ic_confirm_phone = R.drawable.ic_confirm_phone;
    public static int ic_connect_loyalty = R.drawable.ic_connect_loyalty;
    public static int ic_connected_to_ondoc = R.drawable.ic_connected_to_ondoc;
    public static int ic_consultation_chat_accent = R.drawable.ic_consultation_chat_accent;

    public static int ic_coupons = R.drawable.ic_coupons;

    /**
     * Five ic_c… and ic_d… icons, each standing alone with no variants.
     */
    public static int ic_created = R.drawable.ic_created;
    public static int ic_credit_card = R.drawable.ic_credit_card;
    public static int ic_currency_rub = R.drawable.ic_currency_rub;
    public static int ic_current_location = R.drawable.ic_current_location;
    public static int ic_delete_card = R.drawable.ic_delete_card;

    /**
     * The dislike and like icons each have a plain, a _normal and a _selected id. The
     * ic_react_like and ic_react_dislike fields further down are different resources.
     */
    public static int ic_dislike = R.drawable.ic_dislike;
    public static int ic_dislike_normal = R.drawable.ic_dislike_normal;
    public static int ic_dislike_selected = R.drawable.ic_dislike_selected;
    /**
     * Two similarly named ids, ic_doc_dms and ic_dochome_dms, are separate resources, as is
     * ic_territory_dms further down.
     */
    public static int ic_doc_dms = R.drawable.ic_doc_dms;
    public static int ic_dochome_dms = R.drawable.ic_dochome_dms;
    /**
     * Doctor icons: a chooser, a genderless one and one on a gray background, followed by ic_done.
     */
    public static int ic_doctor_chooser = R.drawable.ic_doctor_chooser;
    public static int ic_doctor_no_gender = R.drawable.ic_doctor_no_gender;
    public static int ic_doctor_with_gray_bg = R.drawable.ic_doctor_with_gray_bg;
    public static int ic_done = R.drawable.ic_done;

    /**
     * The ic_empty_ ids cover clinics, doctors, events, feed and services. ic_events_empty_new,
     * ph_empty_events and feed_empty_events are further independent ids for similar screens.
     */
    public static int ic_drop_down_arrow = R.drawable.ic_drop_down_arrow;
    public static int ic_drugs = R.drawable.ic_drugs;
    public static int ic_emc_status = R.drawable.ic_emc_status;
    public static int ic_empty_clinics_all = R.drawable.ic_empty_clinics_all;
    public static int ic_empty_doctors_all = R.drawable.ic_empty_doctors_all;
    public static int ic_empty_events = R.drawable.ic_empty_events;
    public static int ic_empty_feed = R.drawable.ic_empty_feed;

    public static int ic_empty_services = R.drawable.ic_empty_services;
    /**
     * ic_esia_logo and ic_esia_logo_small are two sizes, and ic_esia_settings is a third id with
     * the same prefix.
     */
    public static int ic_erase = R.drawable.ic_erase;
    public static int ic_esia_logo = R.drawable.ic_esia_logo;
    public static int ic_esia_logo_small = R.drawable.ic_esia_logo_small;
    public static int ic_esia_settings = R.drawable.ic_esia_settings;
    /**
     * Seven ic_event_ icons, two of them ending in appointment_chat and appointment_video_call,
     * which are distinct from the ic_appointment_ icons above.
     */
    public static int ic_event_appointment_chat = R.drawable.ic_event_appointment_chat;
    public static int ic_event_appointment_video_call = R.drawable.ic_event_appointment_video_call;
    public static int ic_event_clinic = R.drawable.ic_event_clinic;
    public static int ic_event_clinic_feed = R.drawable.ic_event_clinic_feed;
    public static int ic_event_default = R.drawable.ic_event_default;
    public static int ic_event_examination = R.drawable.ic_event_examination;
    public static int ic_events_empty_new = R.drawable.ic_events_empty_new;
    public static int ic_examination = R.drawable.ic_examination;
    public static int ic_family_share_profile = R.drawable.ic_family_share_profile;

    /**
     * ic_favorite_off_accent and ic_favorite_on_accent form an on/off pair. The ic_tab_favorite_
     * group further down is a separate set.
     */
    public static int ic_faq = R.drawable.ic_faq;
    public static int ic_favorite_off_accent = R.drawable.ic_favorite_off_accent;
    public static int ic_favorite_on_accent = R.drawable.ic_favorite_on_accent;
    /**
     * The ic_feed_ icons have no state variants. ic_feed_placeholder is one more id alongside them
     * and is separate from placeholder_drawable and image_stub.
     */
    public static int ic_feed_access_garnezo = R.drawable.ic_feed_access_garnezo;
    public static int ic_feed_examination = R.drawable.ic_feed_examination;
    public static int ic_feed_news = R.drawable.ic_feed_news;
    public static int ic_feed_placeholder = R.drawable.ic_feed_placeholder;
    public static int ic_feed_survey = R.drawable.ic_feed_survey;

    /**
     * The ic_file_ icons cover doc, link, pdf and xls. This set is not parallel to the bg_file_
     * backgrounds, which also have other and zip but no link.
     */
    public static int ic_file_doc = R.drawable.ic_file_doc;
    public static int ic_file_link = R.drawable.ic_file_link;
    public static int ic_file_pdf = R.drawable.ic_file_pdf;
    public static int ic_file_xls = R.drawable.ic_file_xls;
    public static int ic_filter_on = R.drawable.ic_filter_on;
    public static int ic_fingerprint = R.drawable.ic_fingerprint;

    /**
     * Two unrelated icons that sit together only because their names sort next to each other.
     */
    public static int ic_for_expectant_mothers = R.drawable.ic_for_expectant_mothers;
    public static int ic_full_discount = R.drawable.ic_full_discount;

    public static int ic_google_pay_mark_800_gray = R.drawable.ic_google_pay_mark_800_gray;
    public static int ic_group_family = R.drawable.ic_group_family;
    /**
     * Health-themed icons, among them ic_heart with an ic_heart_checked variant.
     * ic_health_recomm_done keeps its shortened name exactly as in the resources.
     */
    public static int ic_health_360 = R.drawable.ic_health_360;
    public static int ic_health_recomm_done = R.drawable.ic_health_recomm_done;
    public static int ic_health_wallet = R.drawable.ic_health_wallet;
    public static int ic_heart = R.drawable.ic_heart;
    public static int ic_heart_checked = R.drawable.ic_heart_checked;

    /**
     * Four ic_info ids: plain, _2, _gray and _orange. Each is a different drawable, and the
     * numbered one is not derived from the plain one.
     */
    public static int ic_in_clinic = R.drawable.ic_in_clinic;
    public static int ic_in_your_home = R.drawable.ic_in_your_home;
    public static int ic_infinity = R.drawable.ic_infinity;
    public static int ic_info = R.drawable.ic_info;
    public static int ic_info_2 = R.drawable.ic_info_2;
    public static int ic_info_gray = R.drawable.ic_info_gray;
    public static int ic_info_orange = R.drawable.ic_info_orange;

    public static int ic_like = R.drawable.ic_like;
    public static int ic_like_normal = R.drawable.ic_like_normal;
    public static int ic_like_selected = R.drawable.ic_like_selected;
    /**
     * ic_location_dark and ic_location_light are two tone variants of one name.
     * ic_current_location above is separate.
     */
    public static int ic_list = R.drawable.ic_list;
    public static int ic_location_dark = R.drawable.ic_location_dark;
    public static int ic_location_light = R.drawable.ic_location_light;
    public static int ic_locked_screen = R.drawable.ic_locked_screen;
    /**
     * Five ic_loyalty_ icons: almost_ready, check_in, empty, gift and heart.
     */
    public static int ic_loyalty_almost_ready = R.drawable.ic_loyalty_almost_ready;
    public static int ic_loyalty_check_in = R.drawable.ic_loyalty_check_in;
    public static int ic_loyalty_empty = R.drawable.ic_loyalty_empty;
    public static int ic_loyalty_gift = R.drawable.ic_loyalty_gift;
    public static int ic_loyalty_heart = R.drawable.ic_loyalty_heart;

    /**
     * ic_make_call here is separate from bg_button_make_call, which is the button background, and
     * from the call icons above.
     */
    public static int ic_make_call = R.drawable.ic_make_call;
    public static int ic_map = R.drawable.ic_map;
    public static int ic_marker_clinic = R.drawable.ic_marker_clinic;
    public static int ic_mascard = R.drawable.ic_mascard;
    /**
     * Three ic_med_record_list_ icons: attachment, chat and consultation.
     */
    public static int ic_med_record_list_attachment = R.drawable.ic_med_record_list_attachment;
    public static int ic_med_record_list_chat = R.drawable.ic_med_record_list_chat;
    public static int ic_med_record_list_consultation = R.drawable.ic_med_record_list_consultation;
    /**
     * The ic_garnezo_ block sits out of alphabetical order, between the med_record and medicine
     * fields. Since each initializer reads only R, the order of declarations has no effect on any
     * value.
     */
    public static int ic_garnezo_allergy = R.drawable.ic_garnezo_allergy;
    public static int ic_garnezo_analyse = R.drawable.ic_garnezo_analyse;
    public static int ic_garnezo_dental = R.drawable.ic_garnezo_dental;
    public static int ic_garnezo_notes = R.drawable.ic_garnezo_notes;
    public static int ic_garnezo_placeholder_empty = R.drawable.ic_garnezo_placeholder_empty;
    public static int ic_garnezo_vaccination = R.drawable.ic_garnezo_vaccination;
    /**
     * A single icon whose name ends in sandwatch, kept exactly as in the resources.
     */
    public static int ic_medicine_sandwatch = R.drawable.ic_medicine_sandwatch;

    /**
     * ic_men_health pairs by theme with ic_woman_health near the end. The two differ in plural, so
     * a search for one word form will not find both.
     */
    public static int ic_men_health = R.drawable.ic_men_health;
    public static int ic_messages_new = R.drawable.ic_messages_new;
    /**
     * ic_mic_off and ic_video_off are separate from the ic_vox_mic_off and ic_vox_cam_off icons
     * further down.
     */
    public static int ic_mic_off = R.drawable.ic_mic_off;
    public static int ic_minus = R.drawable.ic_minus;
    /**
     * ic_monitored_indicators_chart and _list are two view icons. The per-indicator tab icons are
     * in the ic_tab_monitored_indicator_ block.
     */
    public static int ic_monitored_indicators_chart = R.drawable.ic_monitored_indicators_chart;
    public static int ic_monitored_indicators_list = R.drawable.ic_monitored_indicators_list;
    /**
     * Twenty ic_mood_ fields: five mood words (bad, excellent, good, normal, not_good), each with
     * _big, _big_normal, _big_selected and _small. For example, the good mood has
     * ic_mood_good_big, ic_mood_good_big_normal, ic_mood_good_big_selected and ic_mood_good_small,
     * so 5 × 4 = 20.
     */
    public static int ic_mood_bad_big = R.drawable.ic_mood_bad_big;
    public static int ic_mood_bad_big_normal = R.drawable.ic_mood_bad_big_normal;
    public static int ic_mood_bad_big_selected = R.drawable.ic_mood_bad_big_selected;
    public static int ic_mood_bad_small = R.drawable.ic_mood_bad_small;
    public static int ic_mood_excellent_big = R.drawable.ic_mood_excellent_big;
    public static int ic_mood_excellent_big_normal = R.drawable.ic_mood_excellent_big_normal;
    public static int ic_mood_excellent_big_selected = R.drawable.ic_mood_excellent_big_selected;
    public static int ic_mood_excellent_small = R.drawable.ic_mood_excellent_small;
    public static int ic_mood_good_big = R.drawable.ic_mood_good_big;
    public static int ic_mood_good_big_normal = R.drawable.ic_mood_good_big_normal;
    public static int ic_mood_good_big_selected = R.drawable.ic_mood_good_big_selected;
    public static int ic_mood_good_small = R.drawable.ic_mood_good_small;
    public static int ic_mood_normal_big = R.drawable.ic_mood_normal_big;
    public static int ic_mood_normal_big_normal = R.drawable.ic_mood_normal_big_normal;
    public static int ic_mood_normal_big_selected = R.drawable.ic_mood_normal_big_selected;
    public static int ic_mood_normal_small = R.drawable.ic_mood_normal_small;
    public static int ic_mood_not_good_big = R.drawable.ic_mood_not_good_big;
    public static int ic_mood_not_good_big_normal = R.drawable.ic_mood_not_good_big_normal;
    public static int ic_mood_not_good_big_selected = R.drawable.ic_mood_not_good_big_selected;
    public static int ic_mood_not_good_small = R.drawable.ic_mood_not_good_small;

    /**
     * Sixteen ic_nav_ icons, each named by a screen word. Two of them, ic_nav_drawer_leave_comment
     * and ic_nav_stub_man, do not follow the single-word pattern.
     */
    public static int ic_nav_clinics = R.drawable.ic_nav_clinics;
    public static int ic_nav_dms = R.drawable.ic_nav_dms;
    public static int ic_nav_docs = R.drawable.ic_nav_docs;
    public static int ic_nav_doctors = R.drawable.ic_nav_doctors;
    public static int ic_nav_drawer_leave_comment = R.drawable.ic_nav_drawer_leave_comment;
    public static int ic_nav_events = R.drawable.ic_nav_events;
    public static int ic_nav_finance = R.drawable.ic_nav_finance;
    public static int ic_nav_health = R.drawable.ic_nav_health;
    public static int ic_nav_loyalty = R.drawable.ic_nav_loyalty;
    public static int ic_nav_medical_card = R.drawable.ic_nav_medical_card;
    public static int ic_nav_medication = R.drawable.ic_nav_medication;
    public static int ic_nav_messages = R.drawable.ic_nav_messages;
    public static int ic_nav_monitoring = R.drawable.ic_nav_monitoring;
    public static int ic_nav_settings = R.drawable.ic_nav_settings;
    public static int ic_nav_stub_man = R.drawable.ic_nav_stub_man;
    public static int ic_nav_treatment = R.drawable.ic_nav_treatment;

    /**
     * One no-avatar stub id, spelled with stubs_men, which is distinct from ic_stub_avatar_man and
     * ic_nav_stub_man.
     */
    public static int ic_no_avatar_stubs_men = R.drawable.ic_no_avatar_stubs_men;

    public static int ic_no_results_found = R.drawable.ic_no_results_found;
    public static int ic_not_found_clinic_new = R.drawable.ic_not_found_clinic_new;
    public static int ic_note = R.drawable.ic_note;
    /**
     * ic_notification_activ and ic_notifications_active on the next lines are two distinct
     * resources. Choosing the wrong one compiles without error but shows a different drawable.
     */
    public static int ic_notification_activ = R.drawable.ic_notification_activ;

    /**
     * Nine ic_notifications_ icons: email, push and sms each have an _on and an _off id, plus
     * active, disconnected and standard.
     */
    public static int ic_notifications_active = R.drawable.ic_notifications_active;
    public static int ic_notifications_disconnected = R.drawable.ic_notifications_disconnected;
    public static int ic_notifications_email_off = R.drawable.ic_notifications_email_off;
    public static int ic_notifications_email_on = R.drawable.ic_notifications_email_on;
    public static int ic_notifications_push_off = R.drawable.ic_notifications_push_off;
    public static int ic_notifications_push_on = R.drawable.ic_notifications_push_on;
    public static int ic_notifications_sms_off = R.drawable.ic_notifications_sms_off;
    public static int ic_notifications_sms_on = R.drawable.ic_notifications_sms_on;
    public static int ic_notifications_standard = R.drawable.ic_notifications_standard;
    /**
     * Four icons that each stand alone: ok, online consultations doctor, out services and partner
     * program.
     */
    public static int ic_ok = R.drawable.ic_ok;
    public static int ic_online_consultations_doctor = R.drawable.ic_online_consultations_doctor;
    public static int ic_out_services = R.drawable.ic_out_services;
    public static int ic_partner_program = R.drawable.ic_partner_program;

    /**
     * The password icons are ic_password_is_hidden and ic_password_is_visible, plus
     * ic_password_toggle as a third, separate id.
     */
    public static int ic_password_is_hidden = R.drawable.ic_password_is_hidden;
    public static int ic_password_is_visible = R.drawable.ic_password_is_visible;
    public static int ic_password_toggle = R.drawable.ic_password_toggle;
    /**
     * ic_percent and ic_phone_apps are single ids. ic_full_discount above is a separate resource.
     */
    public static int ic_percent = R.drawable.ic_percent;
    public static int ic_phone_apps = R.drawable.ic_phone_apps;

    /**
     * ic_place_picker and ic_plus_button are separate from the circled plus icons and
     * ic_add_circle above.
     */
    public static int ic_place_picker = R.drawable.ic_place_picker;
    public static int ic_plus_button = R.drawable.ic_plus_button;

    /**
     * ic_points has a _big variant. ic_polis is unrelated to them and sorts next to them only by
     * name.
     */
    public static int ic_points = R.drawable.ic_points;
    public static int ic_points_big = R.drawable.ic_points_big;
    public static int ic_polis = R.drawable.ic_polis;

    public static int ic_preventive_program = R.drawable.ic_preventive_program;

    /**
     * The ic_profile_ icons cover blood type, calendar, man and woman. ic_program and
     * ic_promo_code follow alphabetically and are unrelated.
     */
    public static int ic_profile_blood_type = R.drawable.ic_profile_blood_type;
    public static int ic_profile_calendar = R.drawable.ic_profile_calendar;
    public static int ic_profile_man = R.drawable.ic_profile_man;
    public static int ic_profile_woman = R.drawable.ic_profile_woman;
    public static int ic_program = R.drawable.ic_program;
    public static int ic_promo_code = R.drawable.ic_promo_code;

    /**
     * ic_qr_code and ic_questions are single ids. greeting_qr_code is a separate resource.
     */
    public static int ic_qr_code = R.drawable.ic_qr_code;
    public static int ic_questions = R.drawable.ic_questions;

    /**
     * Fifty-one ic_quick_filter_ fields for 26 names. Each name has a _big and a _small id except
     * general_doctor, which has only _big. For example, cardiologist gives
     * ic_quick_filter_cardiologist_big and ic_quick_filter_cardiologist_small. doc_ophthalmologist
     * and ophthalmologist are two separate pairs.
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
    public static int ic_quick_filter_general_doctor_big = R.drawable.ic_quick_filter_general_doctor_big;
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
     * The radio button checked and unchecked icons are separate from the bg_radio_btn background
     * above.
     */
    public static int ic_radio_btn_checked = R.drawable.ic_radio_btn_checked;

    public static int ic_radio_btn_unchecked = R.drawable.ic_radio_btn_unchecked;

    /**
     * Four ic_react_ icons: contraindication, dislike, like and not_specified. The fifth nearby
     * id, ic_rect_no_reaction, is spelled rect, so it sorts here by name even though its prefix
     * differs.
     */
    public static int ic_react_contraindication = R.drawable.ic_react_contraindication;
    public static int ic_react_dislike = R.drawable.ic_react_dislike;
    public static int ic_react_like = R.drawable.ic_react_like;
    public static int ic_react_not_specified = R.drawable.ic_react_not_specified;
    public static int ic_rect_no_reaction = R.drawable.ic_rect_no_reaction;

    /**
     * The review star comes in _normal and _selected ids. ratingbar_selector near the end is a
     * separate resource.
     */
    public static int ic_review_star_normal = R.drawable.ic_review_star_normal;
    public static int ic_review_star_selected = R.drawable.ic_review_star_selected;
    public static int ic_reward = R.drawable.ic_reward;

    /**
     * ic_search_gray is separate from ic_action_search above. ic_secured_connection stands alone.
     */
    public static int ic_search_gray = R.drawable.ic_search_gray;
    public static int ic_secured_connection = R.drawable.ic_secured_connection;

    /**
     * ic_send and ic_send_white are two colour variants, distinct from the ic_chat_send_ state
     * icons.
     */
    public static int ic_send = R.drawable.ic_send;
    public static int ic_send_white = R.drawable.ic_send_white;
    public static int ic_services = R.drawable.ic_services;
    public static int ic_services_online = R.drawable.ic_services_online;
    /**
     * ic_settings, then eight ic_settings_ entries: account management, logout, notifications, two
     * privacy icons, security and user agreement. ic_nav_settings and ic_esia_settings are
     * different resources.
     */
    public static int ic_settings = R.drawable.ic_settings;
    public static int ic_settings_account_management = R.drawable.ic_settings_account_management;
    public static int ic_settings_logout = R.drawable.ic_settings_logout;
    public static int ic_settings_notifications = R.drawable.ic_settings_notifications;
    public static int ic_settings_privacy_clinics = R.drawable.ic_settings_privacy_clinics;
    public static int ic_settings_privacy_doctors = R.drawable.ic_settings_privacy_doctors;
    public static int ic_settings_security = R.drawable.ic_settings_security;
    public static int ic_settings_user_agreement = R.drawable.ic_settings_user_agreement;
    public static int ic_signature_new = R.drawable.ic_signature_new;

    /**
     * ic_small_clock here and ic_clock_small above are two distinct ids whose words are reversed.
     * Reading one name as the other picks the wrong drawable.
     */
    public static int ic_small_clock = R.drawable.ic_small_clock;
    public static int ic_star = R.drawable.ic_star;
    public static int ic_start_chat = R.drawable.ic_start_chat;

    /**
     * Seven ic_stub_ icons: man and woman avatars, each in a plain and a _big size, and
     * ic_stub_doctor with _big and _new variants.
     */
    public static int ic_stub_avatar_man = R.drawable.ic_stub_avatar_man;
    public static int ic_stub_avatar_man_big = R.drawable.ic_stub_avatar_man_big;
    public static int ic_stub_avatar_woman = R.drawable.ic_stub_avatar_woman;
    public static int ic_stub_avatar_woman_big = R.drawable.ic_stub_avatar_woman_big;
    public static int ic_stub_doctor = R.drawable.ic_stub_doctor;
    public static int ic_stub_doctor_big = R.drawable.ic_stub_doctor_big;
    public static int ic_stub_doctor_new = R.drawable.ic_stub_doctor_new;
    public static int ic_subway_small = R.drawable.ic_subway_small;
    /**
     * Fifteen ic_survey_mood_ fields: the same five mood words as the ic_mood_ group, each with a
     * plain, a _normal and a _selected id, so 5 × 3 = 15. They are independent of the ic_mood_
     * fields despite the shared words.
     */
    public static int ic_survey_mood_bad = R.drawable.ic_survey_mood_bad;
    public static int ic_survey_mood_bad_normal = R.drawable.ic_survey_mood_bad_normal;
    public static int ic_survey_mood_bad_selected = R.drawable.ic_survey_mood_bad_selected;
    public static int ic_survey_mood_excellent = R.drawable.ic_survey_mood_excellent;
    public static int ic_survey_mood_excellent_normal = R.drawable.ic_survey_mood_excellent_normal;
    public static int ic_survey_mood_excellent_selected = R.drawable.ic_survey_mood_excellent_selected;
    public static int ic_survey_mood_good = R.drawable.ic_survey_mood_good;
    public static int ic_survey_mood_good_normal = R.drawable.ic_survey_mood_good_normal;
    public static int ic_survey_mood_good_selected = R.drawable.ic_survey_mood_good_selected;
    public static int ic_survey_mood_normal = R.drawable.ic_survey_mood_normal;
    public static int ic_survey_mood_normal_normal = R.drawable.ic_survey_mood_normal_normal;
    public static int ic_survey_mood_normal_selected = R.drawable.ic_survey_mood_normal_selected;
    public static int ic_survey_mood_not_good = R.drawable.ic_survey_mood_not_good;
    public static int ic_survey_mood_not_good_normal = R.drawable.ic_survey_mood_not_good_normal;
    public static int ic_survey_mood_not_good_selected = R.drawable.ic_survey_mood_not_good_selected;

    /**
     * Three single ids: survey question check, survey unavailable and switch camera.
     */
    public static int ic_survey_question_check = R.drawable.ic_survey_question_check;
    public static int ic_survey_unavailable = R.drawable.ic_survey_unavailable;
    public static int ic_switch_camera = R.drawable.ic_switch_camera;

    /**
     * Two "all selected" tab icons for clinics and doctors, then ic_tab_favorite with _normal and
     * _selected.
     */
    public static int ic_tab_clinics_all_selected = R.drawable.ic_tab_clinics_all_selected;
    public static int ic_tab_doctors_all_selected = R.drawable.ic_tab_doctors_all_selected;
    public static int ic_tab_favorite = R.drawable.ic_tab_favorite;
    public static int ic_tab_favorite_normal = R.drawable.ic_tab_favorite_normal;
    public static int ic_tab_favorite_selected = R.drawable.ic_tab_favorite_selected;
    /**
     * Fifteen ic_tab_monitored_indicator_ fields: heart_rate, pressure, sugar, temperature and
     * weight, each with a plain, a _normal and a _selected id.
     */
    public static int ic_tab_monitored_indicator_heart_rate = R.drawable.ic_tab_monitored_indicator_heart_rate;
    public static int ic_tab_monitored_indicator_heart_rate_normal = R.drawable.ic_tab_monitored_indicator_heart_rate_normal;
    public static int ic_tab_monitored_indicator_heart_rate_selected = R.drawable.ic_tab_monitored_indicator_heart_rate_selected;
    public static int ic_tab_monitored_indicator_pressure = R.drawable.ic_tab_monitored_indicator_pressure;
    public static int ic_tab_monitored_indicator_pressure_normal = R.drawable.ic_tab_monitored_indicator_pressure_normal;
    public static int ic_tab_monitored_indicator_pressure_selected = R.drawable.ic_tab_monitored_indicator_pressure_selected;
    public static int ic_tab_monitored_indicator_sugar = R.drawable.ic_tab_monitored_indicator_sugar;
    public static int ic_tab_monitored_indicator_sugar_normal = R.drawable.ic_tab_monitored_indicator_sugar_normal;
    public static int ic_tab_monitored_indicator_sugar_selected = R.drawable.ic_tab_monitored_indicator_sugar_selected;
    public static int ic_tab_monitored_indicator_temperature = R.drawable.ic_tab_monitored_indicator_temperature;
    public static int ic_tab_monitored_indicator_temperature_normal = R.drawable.ic_tab_monitored_indicator_temperature_normal;
    public static int ic_tab_monitored_indicator_temperature_selected = R.drawable.ic_tab_monitored_indicator_temperature_selected;
    public static int ic_tab_monitored_indicator_weight = R.drawable.ic_tab_monitored_indicator_weight;
    public static int ic_tab_monitored_indicator_weight_normal = R.drawable.ic_tab_monitored_indicator_weight_normal;
    public static int ic_tab_monitored_indicator_weight_selected = R.drawable.ic_tab_monitored_indicator_weight_selected;
    /**
     * ic_talon and ic_talon_crossed are a plain and a crossed-out variant of one name.
     */
    public static int ic_talon = R.drawable.ic_talon;
    public static int ic_talon_crossed = R.drawable.ic_talon_crossed;

    public static int ic_territory_dms = R.drawable.ic_territory_dms;

    /**
     * The thumb icon has three states, _disabled, _normal and _pressed, each a separate id.
     */
    public static int ic_thumb_disabled = R.drawable.ic_thumb_disabled;
    public static int ic_thumb_normal = R.drawable.ic_thumb_normal;
    public static int ic_thumb_pressed = R.drawable.ic_thumb_pressed;
    public static int ic_time = R.drawable.ic_time;
    /**
     * 160 ic_tooth_ fields: a two-digit number whose first digit is 1 to 4 and second digit 1 to 8
     * (4 × 8 = 32 numbers), each with a plain, _cured, _normal, _removed and _requires_treatment
     * id. For 36 that gives ic_tooth_36 through ic_tooth_36_requires_treatment. A second digit of
     * 0 or 9, such as ic_tooth_19, has no field and would not compile.
     */
    public static int ic_tooth_11 = R.drawable.ic_tooth_11;
    public static int ic_tooth_11_cured = R.drawable.ic_tooth_11_cured;
    public static int ic_tooth_11_normal = R.drawable.ic_tooth_11_normal;
    public static int ic_tooth_11_removed = R.drawable.ic_tooth_11_removed;
    public static int ic_tooth_11_requires_treatment = R.drawable.ic_tooth_11_requires_treatment;
    public static int ic_tooth_12 = R.drawable.ic_tooth_12;
    public static int ic_tooth_12_cured = R.drawable.ic_tooth_12_cured;
    public static int ic_tooth_12_normal = R.drawable.ic_tooth_12_normal;
    public static int ic_tooth_12_removed = R.drawable.ic_tooth_12_removed;
    public static int ic_tooth_12_requires_treatment = R.drawable.ic_tooth_12_requires_treatment;
    public static int ic_tooth_13 = R.drawable.ic_tooth_13;
    public static int ic_tooth_13_cured = R.drawable.ic_tooth_13_cured;
    public static int ic_tooth_13_normal = R.drawable.ic_tooth_13_normal;
    public static int ic_tooth_13_removed = R.drawable.ic_tooth_13_removed;
    public static int ic_tooth_13_requires_treatment = R.drawable.ic_tooth_13_requires_treatment;
    public static int ic_tooth_14 = R.drawable.ic_tooth_14;
    public static int ic_tooth_14_cured = R.drawable.ic_tooth_14_cured;
    public static int ic_tooth_14_normal = R.drawable.ic_tooth_14_normal;
    public static int ic_tooth_14_removed = R.drawable.ic_tooth_14_removed;
    public static int ic_tooth_14_requires_treatment = R.drawable.ic_tooth_14_requires_treatment;
    public static int ic_tooth_15 = R.drawable.ic_tooth_15;
    public static int ic_tooth_15_cured = R.drawable.ic_tooth_15_cured;
    public static int ic_tooth_15_normal = R.drawable.ic_tooth_15_normal;
    public static int ic_tooth_15_removed = R.drawable.ic_tooth_15_removed;
    public static int ic_tooth_15_requires_treatment = R.drawable.ic_tooth_15_requires_treatment;
    public static int ic_tooth_16 = R.drawable.ic_tooth_16;
    public static int ic_tooth_16_cured = R.drawable.ic_tooth_16_cured;
    public static int ic_tooth_16_normal = R.drawable.ic_tooth_16_normal;
    public static int ic_tooth_16_removed = R.drawable.ic_tooth_16_removed;
    public static int ic_tooth_16_requires_treatment = R.drawable.ic_tooth_16_requires_treatment;
    public static int ic_tooth_17 = R.drawable.ic_tooth_17;
    public static int ic_tooth_17_cured = R.drawable.ic_tooth_17_cured;
    public static int ic_tooth_17_normal = R.drawable.ic_tooth_17_normal;
    public static int ic_tooth_17_removed = R.drawable.ic_tooth_17_removed;
    public static int ic_tooth_17_requires_treatment = R.drawable.ic_tooth_17_requires_treatment;
    public static int ic_tooth_18 = R.drawable.ic_tooth_18;
    public static int ic_tooth_18_cured = R.drawable.ic_tooth_18_cured;
    public static int ic_tooth_18_normal = R.drawable.ic_tooth_18_normal;
    public static int ic_tooth_18_removed = R.drawable.ic_tooth_18_removed;
    public static int ic_tooth_18_requires_treatment = R.drawable.ic_tooth_18_requires_treatment;
    public static int ic_tooth_21 = R.drawable.ic_tooth_21;
    public static int ic_tooth_21_cured = R.drawable.ic_tooth_21_cured;
    public static int ic_tooth_21_normal = R.drawable.ic_tooth_21_normal;
    public static int ic_tooth_21_removed = R.drawable.ic_tooth_21_removed;
    public static int ic_tooth_21_requires_treatment = R.drawable.ic_tooth_21_requires_treatment;
    public static int ic_tooth_22 = R.drawable.ic_tooth_22;
    public static int ic_tooth_22_cured = R.drawable.ic_tooth_22_cured;
    public static int ic_tooth_22_normal = R.drawable.ic_tooth_22_normal;
    public static int ic_tooth_22_removed = R.drawable.ic_tooth_22_removed;
    public static int ic_tooth_22_requires_treatment = R.drawable.ic_tooth_22_requires_treatment;
    public static int ic_tooth_23 = R.drawable.ic_tooth_23;
    public static int ic_tooth_23_cured = R.drawable.ic_tooth_23_cured;
    public static int ic_tooth_23_normal = R.drawable.ic_tooth_23_normal;
    public static int ic_tooth_23_removed = R.drawable.ic_tooth_23_removed;
    public static int ic_tooth_23_requires_treatment = R.drawable.ic_tooth_23_requires_treatment;
    public static int ic_tooth_24 = R.drawable.ic_tooth_24;
    public static int ic_tooth_24_cured = R.drawable.ic_tooth_24_cured;
    public static int ic_tooth_24_normal = R.drawable.ic_tooth_24_normal;
    public static int ic_tooth_24_removed = R.drawable.ic_tooth_24_removed;
    public static int ic_tooth_24_requires_treatment = R.drawable.ic_tooth_24_requires_treatment;
    public static int ic_tooth_25 = R.drawable.ic_tooth_25;
    public static int ic_tooth_25_cured = R.drawable.ic_tooth_25_cured;
    public static int ic_tooth_25_normal = R.drawable.ic_tooth_25_normal;
    public static int ic_tooth_25_removed = R.drawable.ic_tooth_25_removed;
    public static int ic_tooth_25_requires_treatment = R.drawable.ic_tooth_25_requires_treatment;
    public static int ic_tooth_26 = R.drawable.ic_tooth_26;
    public static int ic_tooth_26_cured = R.drawable.ic_tooth_26_cured;
    public static int ic_tooth_26_normal = R.drawable.ic_tooth_26_normal;
    public static int ic_tooth_26_removed = R.drawable.ic_tooth_26_removed;
    public static int ic_tooth_26_requires_treatment = R.drawable.ic_tooth_26_requires_treatment;
    public static int ic_tooth_27 = R.drawable.ic_tooth_27;
    public static int ic_tooth_27_cured = R.drawable.ic_tooth_27_cured;
    public static int ic_tooth_27_normal = R.drawable.ic_tooth_27_normal;
    public static int ic_tooth_27_removed = R.drawable.ic_tooth_27_removed;
    public static int ic_tooth_27_requires_treatment = R.drawable.ic_tooth_27_requires_treatment;
    public static int ic_tooth_28 = R.drawable.ic_tooth_28;
    public static int ic_tooth_28_cured = R.drawable.ic_tooth_28_cured;
    public static int ic_tooth_28_normal = R.drawable.ic_tooth_28_normal;
    public static int ic_tooth_28_removed = R.drawable.ic_tooth_28_removed;
    public static int ic_tooth_28_requires_treatment = R.drawable.ic_tooth_28_requires_treatment;
    public static int ic_tooth_31 = R.drawable.ic_tooth_31;
    public static int ic_tooth_31_cured = R.drawable.ic_tooth_31_cured;
    public static int ic_tooth_31_normal = R.drawable.ic_tooth_31_normal;
    public static int ic_tooth_31_removed = R.drawable.ic_tooth_31_removed;
    public static int ic_tooth_31_requires_treatment = R.drawable.ic_tooth_31_requires_treatment;
    public static int ic_tooth_32 = R.drawable.ic_tooth_32;
    public static int ic_tooth_32_cured = R.drawable.ic_tooth_32_cured;
    public static int ic_tooth_32_normal = R.drawable.ic_tooth_32_normal;
    public static int ic_tooth_32_removed = R.drawable.ic_tooth_32_removed;
    public static int ic_tooth_32_requires_treatment = R.drawable.ic_tooth_32_requires_treatment;
    public static int ic_tooth_33 = R.drawable.ic_tooth_33;
    public static int ic_tooth_33_cured = R.drawable.ic_tooth_33_cured;
    public static int ic_tooth_33_normal = R.drawable.ic_tooth_33_normal;
    public static int ic_tooth_33_removed = R.drawable.ic_tooth_33_removed;
    public static int ic_tooth_33_requires_treatment = R.drawable.ic_tooth_33_requires_treatment;
    public static int ic_tooth_34 = R.drawable.ic_tooth_34;
    public static int ic_tooth_34_cured = R.drawable.ic_tooth_34_cured;
    public static int ic_tooth_34_normal = R.drawable.ic_tooth_34_normal;
    public static int ic_tooth_34_removed = R.drawable.ic_tooth_34_removed;
    public static int ic_tooth_34_requires_treatment = R.drawable.ic_tooth_34_requires_treatment;
    public static int ic_tooth_35 = R.drawable.ic_tooth_35;
    public static int ic_tooth_35_cured = R.drawable.ic_tooth_35_cured;
    public static int ic_tooth_35_normal = R.drawable.ic_tooth_35_normal;
    public static int ic_tooth_35_removed = R.drawable.ic_tooth_35_removed;
    public static int ic_tooth_35_requires_treatment = R.drawable.ic_tooth_35_requires_treatment;
    public static int ic_tooth_36 = R.drawable.ic_tooth_36;
    public static int ic_tooth_36_cured = R.drawable.ic_tooth_36_cured;
    public static int ic_tooth_36_normal = R.drawable.ic_tooth_36_normal;
    public static int ic_tooth_36_removed = R.drawable.ic_tooth_36_removed;
    public static int ic_tooth_36_requires_treatment = R.drawable.ic_tooth_36_requires_treatment;
    public static int ic_tooth_37 = R.drawable.ic_tooth_37;
    public static int ic_tooth_37_cured = R.drawable.ic_tooth_37_cured;
    public static int ic_tooth_37_normal = R.drawable.ic_tooth_37_normal;
    public static int ic_tooth_37_removed = R.drawable.ic_tooth_37_removed;
    public static int ic_tooth_37_requires_treatment = R.drawable.ic_tooth_37_requires_treatment;
    public static int ic_tooth_38 = R.drawable.ic_tooth_38;
    public static int ic_tooth_38_cured = R.drawable.ic_tooth_38_cured;
    public static int ic_tooth_38_normal = R.drawable.ic_tooth_38_normal;
    public static int ic_tooth_38_removed = R.drawable.ic_tooth_38_removed;
    public static int ic_tooth_38_requires_treatment = R.drawable.ic_tooth_38_requires_treatment;
    public static int ic_tooth_41 = R.drawable.ic_tooth_41;
    public static int ic_tooth_41_cured = R.drawable.ic_tooth_41_cured;
    public static int ic_tooth_41_normal = R.drawable.ic_tooth_41_normal;
    public static int ic_tooth_41_removed = R.drawable.ic_tooth_41_removed;
    public static int ic_tooth_41_requires_treatment = R.drawable.ic_tooth_41_requires_treatment;
    public static int ic_tooth_42 = R.drawable.ic_tooth_42;
    public static int ic_tooth_42_cured = R.drawable.ic_tooth_42_cured;
    public static int ic_tooth_42_normal = R.drawable.ic_tooth_42_normal;
    public static int ic_tooth_42_removed = R.drawable.ic_tooth_42_removed;
    public static int ic_tooth_42_requires_treatment = R.drawable.ic_tooth_42_requires_treatment;
    public static int ic_tooth_43 = R.drawable.ic_tooth_43;
    public static int ic_tooth_43_cured = R.drawable.ic_tooth_43_cured;
    public static int ic_tooth_43_normal = R.drawable.ic_tooth_43_normal;
    public static int ic_tooth_43_removed = R.drawable.ic_tooth_43_removed;
    public static int ic_tooth_43_requires_treatment = R.drawable.ic_tooth_43_requires_treatment;
    public static int ic_tooth_44 = R.drawable.ic_tooth_44;
    public static int ic_tooth_44_cured = R.drawable.ic_tooth_44_cured;
    public static int ic_tooth_44_normal = R.drawable.ic_tooth_44_normal;
    public static int ic_tooth_44_removed = R.drawable.ic_tooth_44_removed;
    public static int ic_tooth_44_requires_treatment = R.drawable.ic_tooth_44_requires_treatment;
    public static int ic_tooth_45 = R.drawable.ic_tooth_45;
    public static int ic_tooth_45_cured = R.drawable.ic_tooth_45_cured;
    public static int ic_tooth_45_normal = R.drawable.ic_tooth_45_normal;
    public static int ic_tooth_45_removed = R.drawable.ic_tooth_45_removed;
    public static int ic_tooth_45_requires_treatment = R.drawable.ic_tooth_45_requires_treatment;
    public static int ic_tooth_46 = R.drawable.ic_tooth_46;
    public static int ic_tooth_46_cured = R.drawable.ic_tooth_46_cured;
    public static int ic_tooth_46_normal = R.drawable.ic_tooth_46_normal;
    public static int ic_tooth_46_removed = R.drawable.ic_tooth_46_removed;
    public static int ic_tooth_46_requires_treatment = R.drawable.ic_tooth_46_requires_treatment;
    public static int ic_tooth_47 = R.drawable.ic_tooth_47;
    public static int ic_tooth_47_cured = R.drawable.ic_tooth_47_cured;
    public static int ic_tooth_47_normal = R.drawable.ic_tooth_47_normal;
    public static int ic_tooth_47_removed = R.drawable.ic_tooth_47_removed;
    public static int ic_tooth_47_requires_treatment = R.drawable.ic_tooth_47_requires_treatment;
    public static int ic_tooth_48 = R.drawable.ic_tooth_48;
    public static int ic_tooth_48_cured = R.drawable.ic_tooth_48_cured;
    public static int ic_tooth_48_normal = R.drawable.ic_tooth_48_normal;
    public static int ic_tooth_48_removed = R.drawable.ic_tooth_48_removed;
    public static int ic_tooth_48_requires_treatment = R.drawable.ic_tooth_48_requires_treatment;
    /**
     * ic_tooth_cured and ic_tooth_idle carry no number and sit outside the 32-number set above.
     * ic_tooth_cured is distinct from every numbered _cured id.
     */
    public static int ic_tooth_cured = R.drawable.ic_tooth_cured;
    public static int ic_tooth_idle = R.drawable.ic_tooth_idle;

    /**
     * Eight ic_treatment_plan_ fields: consultation, diagnostics, hospitalization and
     * rehabilitation, each both plain and with a list_ infix. Alphabetical order places the plain
     * rehabilitation id after the list_ ones.
     */
    public static int ic_treatment_plan_consultation = R.drawable.ic_treatment_plan_consultation;
    public static int ic_treatment_plan_diagnostics = R.drawable.ic_treatment_plan_diagnostics;
    public static int ic_treatment_plan_hospitalization = R.drawable.ic_treatment_plan_hospitalization;
    public static int ic_treatment_plan_list_consultation = R.drawable.ic_treatment_plan_list_consultation;
    public static int ic_treatment_plan_list_diagnostics = R.drawable.ic_treatment_plan_list_diagnostics;
    public static int ic_treatment_plan_list_hospitalization = R.drawable.ic_treatment_plan_list_hospitalization;
    public static int ic_treatment_plan_list_rehabilitation = R.drawable.ic_treatment_plan_list_rehabilitation;
    public static int ic_treatment_plan_rehabilitation = R.drawable.ic_treatment_plan_rehabilitation;

    /**
     * ic_user, ic_vaccination and ic_video_consultation are single ids. ic_garnezo_vaccination
     * above is a separate resource.
     */
    public static int ic_user = R.drawable.ic_user;
    public static int ic_vaccination = R.drawable.ic_vaccination;
    public static int ic_video_consultation = R.drawable.ic_video_consultation;

    /**
     * ic_video_off and ic_video_telemed are unrelated to the ic_vox_ call controls that follow.
     */
    public static int ic_video_off = R.drawable.ic_video_off;
    public static int ic_video_telemed = R.drawable.ic_video_telemed;
    public static int ic_visa = R.drawable.ic_visa;
    /**
     * Six ic_vox_ icons: cam and mic, each with an _off variant, plus chat and end_call. Any code
     * showing a mute state picks between the plain and _off fields itself.
     */
    public static int ic_vox_cam = R.drawable.ic_vox_cam;
    public static int ic_vox_cam_off = R.drawable.ic_vox_cam_off;
    public static int ic_vox_chat = R.drawable.ic_vox_chat;
    public static int ic_vox_end_call = R.drawable.ic_vox_end_call;
    public static int ic_vox_mic = R.drawable.ic_vox_mic;
    public static int ic_vox_mic_off = R.drawable.ic_vox_mic_off;

    /**
     * ic_wellness_programs stands alone, like the other program icons scattered above under their
     * own names.
     */
    public static int ic_wellness_programs = R.drawable.ic_wellness_programs;

    public static int ic_woman_health = R.drawable.ic_woman_health;

    public static int ic_youtube = R.drawable.ic_youtube;
    /**
     * Four ill_ fields, three of them ending in _feed. The prefix is kept exactly as in the
     * resources.
     */
    public static int ill_activate_program_feed = R.drawable.ill_activate_program_feed;
    public static int ill_doctor_on_duty_feed = R.drawable.ill_doctor_on_duty_feed;
    public static int ill_doctor_second_opinion = R.drawable.ill_doctor_second_opinion;
    public static int ill_doctors_to_the_program_feed = R.drawable.ill_doctors_to_the_program_feed;

    /**
     * image_stub and img_health_logo use two different prefixes that are not interchangeable.
     */
    public static int image_stub = R.drawable.image_stub;
    public static int img_health_logo = R.drawable.img_health_logo;
    /**
     * Two background ids, for a medicine purchase tip and a note card, that follow no prefix
     * group.
     */
    public static int medicine_purchase_tip_bg = R.drawable.medicine_purchase_tip_bg;

    public static int note_card_bg = R.drawable.note_card_bg;

    public static int oval_green = R.drawable.oval_green;

    /**
     * Twenty-six ph_ fields, most of them ph_empty_ variants for different lists. The
     * ph_empty_garnezo pair sits after the loyalty ones, out of strict alphabetical order, which
     * has no effect on any value.
     */
    public static int ph_campaign_image = R.drawable.ph_campaign_image;
    public static int ph_clinic_favorite = R.drawable.ph_clinic_favorite;
    public static int ph_dms_stub = R.drawable.ph_dms_stub;
    public static int ph_doctor_available = R.drawable.ph_doctor_available;
    public static int ph_doctor_search = R.drawable.ph_doctor_search;
    public static int ph_doctor_walking = R.drawable.ph_doctor_walking;
    public static int ph_empty_acts = R.drawable.ph_empty_acts;
    public static int ph_empty_auth_search = R.drawable.ph_empty_auth_search;
    public static int ph_empty_clinic_chat = R.drawable.ph_empty_clinic_chat;
    public static int ph_empty_clinics = R.drawable.ph_empty_clinics;
    public static int ph_empty_doctor_chat = R.drawable.ph_empty_doctor_chat;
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
    /**
     * ph_loyalty_active and ph_loyalty_not_connected are two states of one name, separate from
     * ph_empty_loyalty and its sibling above.
     */
    public static int ph_loyalty_active = R.drawable.ph_loyalty_active;
    public static int ph_loyalty_not_connected = R.drawable.ph_loyalty_not_connected;
    public static int ph_messages_chat = R.drawable.ph_messages_chat;

    /**
     * Four ids with no common prefix, covering a placeholder, a circular progress bar, a rating
     * bar and a rounded card background.
     */
    public static int placeholder_drawable = R.drawable.placeholder_drawable;
    public static int progress_bar_circular_gray = R.drawable.progress_bar_circular_gray;
    public static int ratingbar_selector = R.drawable.ratingbar_selector;
    public static int rounded_corners_card_bg = R.drawable.rounded_corners_card_bg;

    /**
     * The name starts with a digit inside the word save2phone. Java accepts this as an identifier
     * because it does not begin with a digit, and the resource keeps the same spelling.
     */
    public static int save2phone_googlepay_button_content = R.drawable.save2phone_googlepay_button_content;

    public static int stub_personal_doctor = R.drawable.stub_personal_doctor;

    /**
     * The last three fields, toggle_notifications_ for email, push and sms, mirror the
     * bg_toggle_notifications_ trio near the top word for word. The two sets are still separate
     * resources with separate ids.
     */
    public static int toggle_notifications_email = R.drawable.toggle_notifications_email;
    public static int toggle_notifications_push = R.drawable.toggle_notifications_push;
    public static int toggle_notifications_sms = R.drawable.toggle_notifications_sms;

}
