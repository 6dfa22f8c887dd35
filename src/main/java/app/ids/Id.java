/*
 * Copies the generated view id values from R.id into static int fields, so callers can reach them
 * through Id instead of R. Each field is assigned once, when Id is first initialized, and keeps
 * that value unless something assigns to it later.
 */
package app.ids;

import me.ondoc.patient.R;

/**
 * The fields are static but not final, so they are not compile-time constants. They cannot be used
 * as switch case labels, and assigning to one changes what every later reader sees without
 * touching R.id.
 */
public final class Id {
    /**
     * Each right-hand side must name an existing R.id field. Renaming or deleting the id in layout
     * XML removes that field, and this assignment then stops compiling.
     */
    public static int acceptButton = R.id.acceptButton;
    public static int alertInsurance = R.id.alertInsurance;
    public static int alertInsuranceBtn = R.id.alertInsuranceBtn;
    public static int alertPaid = R.id.alertPaid;
    public static int alertPaidBtn = R.id.alertPaidBtn;
    public static int alertTitle = R.id.alertTitle;
    /**
     * Generic names such as cardView, container and desc map to one R.id entry shared by every
     * layout that declares that name. The value alone therefore does not tell which layout a view
     * belongs to.
     */
    public static int cardView = R.id.cardView;
    public static int container = R.id.container;
    public static int container_fragments = R.id.container_fragments;
    public static int desc = R.id.desc;
    /**
     * Look these up with findViewById on the root inflated from the layout that declares them. A
     * root whose layout lacks the id returns null for that lookup.
     */
    public static int fac_btn_send = R.id.fac_btn_send;
    public static int fac_container_day = R.id.fac_container_day;
    public static int fac_container_end_time = R.id.fac_container_end_time;
    public static int fac_container_start_time = R.id.fac_container_start_time;
    public static int fac_et_comment = R.id.fac_et_comment;
    public static int fac_et_day = R.id.fac_et_day;
    public static int fac_et_end_time = R.id.fac_et_end_time;
    public static int fac_et_start_time = R.id.fac_et_start_time;
    public static int fac_tv_appointment_subject = R.id.fac_tv_appointment_subject;
    public static int fac_wv_agreement = R.id.fac_wv_agreement;
    /**
     * Each field name repeats the R.id name it copies character for character, as with
     * facc_prorgressBar, so a text search for one finds the other.
     */
    public static int facc_confirmButton = R.id.facc_confirmButton;
    public static int facc_confirmationContainer = R.id.facc_confirmationContainer;
    public static int facc_container_company = R.id.facc_container_company;
    public static int facc_prorgressBar = R.id.facc_prorgressBar;
    public static int facc_termsCheckbox = R.id.facc_termsCheckbox;
    public static int facc_termsContainer = R.id.facc_termsContainer;
    public static int facc_termsLinkView = R.id.facc_termsLinkView;
    public static int facc_tv_appointment_type = R.id.facc_tv_appointment_type;
    /**
     * All values come from the same generated R.id table, so two differently named fields here
     * never hold the same value.
     */
    public static int faf_addToCalendarButton = R.id.faf_addToCalendarButton;
    public static int faf_btn_close = R.id.faf_btn_close;
    public static int faf_clinic_title = R.id.faf_clinic_title;
    public static int faf_container_clinic = R.id.faf_container_clinic;
    public static int faf_empty_event_container = R.id.faf_empty_event_container;
    public static int faf_tv_date = R.id.faf_tv_date;
    public static int faf_tv_event_status = R.id.faf_tv_event_status;
    public static int faf_tv_pay_status = R.id.faf_tv_pay_status;
    public static int faf_tv_price = R.id.faf_tv_price;
    public static int faf_tv_time_error = R.id.faf_tv_time_error;
    /**
     * The fame_ group holds only a retry button id and a send-request button id.
     */
    public static int fame_btn_retry = R.id.fame_btn_retry;
    public static int fame_btn_send_request = R.id.fame_btn_send_request;
    /**
     * The fasc_ and fcc_ groups both have call-back and make-call button names, but they are
     * separate resources with separate values. A click handler must compare against the id from
     * the layout it actually inflated.
     */
    public static int fasc_btn_callback = R.id.fasc_btn_callback;
    public static int fasc_btn_make_call = R.id.fasc_btn_make_call;
    public static int fasc_btn_make_chat = R.id.fasc_btn_make_chat;
    /**
     * The fat_ group is the largest. It covers a request button, selection containers, empty-state
     * containers, a doctor input with a clear icon, a dates tab layout, a times pager and several
     * price and label text views.
     */
    public static int fat_btn_request = R.id.fat_btn_request;
    public static int fat_container_chat = R.id.fat_container_chat;
    public static int fat_container_doctor = R.id.fat_container_doctor;
    public static int fat_container_empty = R.id.fat_container_empty;
    public static int fat_container_empty_time = R.id.fat_container_empty_time;
    public static int fat_container_examination = R.id.fat_container_examination;
    public static int fat_container_opinion = R.id.fat_container_opinion;
    public static int fat_container_select_branch = R.id.fat_container_select_branch;
    public static int fat_container_select_doctor = R.id.fat_container_select_doctor;
    public static int fat_container_time = R.id.fat_container_time;
    public static int fat_container_video = R.id.fat_container_video;
    public static int fat_container_visit = R.id.fat_container_visit;
    /**
     * Dividers exist for chat, examination, opinion, video and visit. Each of those five options
     * also has fat_container_, fat_iv_ and fat_tv_ ids with the same suffix, so showing or hiding
     * an option touches a matching set.
     */
    public static int fat_divider_chat = R.id.fat_divider_chat;
    public static int fat_divider_examination = R.id.fat_divider_examination;
    public static int fat_divider_opinion = R.id.fat_divider_opinion;
    public static int fat_divider_video = R.id.fat_divider_video;
    public static int fat_divider_visit = R.id.fat_divider_visit;
    public static int fat_et_doctor = R.id.fat_et_doctor;
    public static int fat_iv_chat = R.id.fat_iv_chat;
    public static int fat_iv_clean_doctor = R.id.fat_iv_clean_doctor;
    public static int fat_iv_examination = R.id.fat_iv_examination;
    public static int fat_iv_opinion = R.id.fat_iv_opinion;
    public static int fat_iv_video = R.id.fat_iv_video;
    public static int fat_iv_visit = R.id.fat_iv_visit;
    /**
     * fat_tl_dates and fat_vp_times are separate ids. Code that pairs a tab layout with a pager
     * has to look up both.
     */
    public static int fat_tl_dates = R.id.fat_tl_dates;
    public static int fat_tv_chat = R.id.fat_tv_chat;
    public static int fat_tv_chat_price = R.id.fat_tv_chat_price;
    public static int fat_tv_examination = R.id.fat_tv_examination;
    public static int fat_tv_opinion = R.id.fat_tv_opinion;
    public static int fat_tv_opinion_description = R.id.fat_tv_opinion_description;
    public static int fat_tv_price = R.id.fat_tv_price;
    public static int fat_tv_selected_branches = R.id.fat_tv_selected_branches;
    public static int fat_tv_selected_time_zone = R.id.fat_tv_selected_time_zone;
    public static int fat_tv_service = R.id.fat_tv_service;
    public static int fat_tv_specialization = R.id.fat_tv_specialization;
    public static int fat_tv_video = R.id.fat_tv_video;
    public static int fat_tv_video_price = R.id.fat_tv_video_price;
    public static int fat_tv_visit = R.id.fat_tv_visit;
    public static int fat_vp_times = R.id.fat_vp_times;
    /**
     * The fcc_ group holds three button ids: call back, make call and start chat.
     */
    public static int fcc_btn_call_back = R.id.fcc_btn_call_back;
    public static int fcc_btn_make_call = R.id.fcc_btn_make_call;
    public static int fcc_btn_start_chat = R.id.fcc_btn_start_chat;
    /**
     * fe_container_doctor and fe_price_view are the only ids with the fe_ prefix.
     */
    public static int fe_container_doctor = R.id.fe_container_doctor;
    public static int fe_price_view = R.id.fe_price_view;
    /**
     * fg_gv_grid and fg_tv_empty come as a pair, one for the grid and one for its empty-state
     * text.
     */
    public static int fg_gv_grid = R.id.fg_gv_grid;
    public static int fg_tv_empty = R.id.fg_tv_empty;
    /**
     * flt_container and flt_mis_container are distinct ids, so each container is found separately.
     */
    public static int flt_container = R.id.flt_container;
    public static int flt_mis_container = R.id.flt_mis_container;
    public static int frameLayout = R.id.frameLayout;
    /**
     * The fsoa_ group includes an accept button, a buttons container, a company container, an
     * avatar, clinic name and address texts, a title, a connected-status view and an agreement web
     * view.
     */
    public static int fsoa_btn_accept = R.id.fsoa_btn_accept;
    public static int fsoa_container_buttons = R.id.fsoa_container_buttons;
    public static int fsoa_container_company = R.id.fsoa_container_company;
    public static int fsoa_iv_avatar = R.id.fsoa_iv_avatar;
    public static int fsoa_tv_clinic_address = R.id.fsoa_tv_clinic_address;
    public static int fsoa_tv_clinic_name = R.id.fsoa_tv_clinic_name;
    public static int fsoa_tv_title_info = R.id.fsoa_tv_title_info;
    public static int fsoa_view_connected_status = R.id.fsoa_view_connected_status;
    public static int fsoa_wv_agreement = R.id.fsoa_wv_agreement;
    /**
     * The fsof_ group includes chat and later buttons, doctor and second-opinion containers, an
     * avatar, and texts for description, doctor, payment info, price, service and specialization.
     */
    public static int fsof_btn_chat = R.id.fsof_btn_chat;
    public static int fsof_btn_later = R.id.fsof_btn_later;
    public static int fsof_container_doctor = R.id.fsof_container_doctor;
    public static int fsof_iv_avatar_doctor = R.id.fsof_iv_avatar_doctor;
    public static int fsof_second_opinion_container = R.id.fsof_second_opinion_container;
    public static int fsof_tv_description = R.id.fsof_tv_description;
    public static int fsof_tv_doctor_name = R.id.fsof_tv_doctor_name;
    public static int fsof_tv_payment_info = R.id.fsof_tv_payment_info;
    public static int fsof_tv_price = R.id.fsof_tv_price;
    public static int fsof_tv_service_name = R.id.fsof_tv_service_name;
    public static int fsof_tv_specialization_name = R.id.fsof_tv_specialization_name;
    /**
     * Some fsop_ names repeat fsof_ ones with a different prefix, such as fsop_iv_avatar_doctor.
     * They are still separate ids with different values.
     */
    public static int fsop_container_company = R.id.fsop_container_company;
    public static int fsop_iv_avatar_doctor = R.id.fsop_iv_avatar_doctor;
    public static int fsop_tv_doctor_name = R.id.fsop_tv_doctor_name;
    public static int fsop_tv_doctor_specialization = R.id.fsop_tv_doctor_specialization;
    public static int fsop_tv_service_name = R.id.fsop_tv_service_name;
    public static int fsop_tv_specialization_name = R.id.fsop_tv_specialization_name;
    /**
     * Fields are in alphabetical order, so groupThree comes before groupTwo. The order of
     * declaration has no effect on any value.
     */
    public static int groupOne = R.id.groupOne;
    public static int groupThree = R.id.groupThree;
    public static int groupTwo = R.id.groupTwo;
    /**
     * The icb_ group holds a checkbox, a clinic container, an avatar, and clinic name and address
     * texts. Its field names repeat the resource names exactly, including icb_cb_cheked.
     */
    public static int icb_cb_cheked = R.id.icb_cb_cheked;
    public static int icb_fll_clinic_container = R.id.icb_fll_clinic_container;
    public static int icb_iv_avatar = R.id.icb_iv_avatar;
    public static int icb_tv_clinic_address = R.id.icb_tv_clinic_address;
    public static int icb_tv_clinic_name = R.id.icb_tv_clinic_name;
    /**
     * The icg_ group holds an avatar, clinic name and branches texts, and a connected-status view.
     */
    public static int icg_iv_avatar = R.id.icg_iv_avatar;
    public static int icg_tv_clinic_branches = R.id.icg_tv_clinic_branches;
    public static int icg_tv_clinic_name = R.id.icg_tv_clinic_name;
    public static int icg_view_connected_status = R.id.icg_view_connected_status;
    /**
     * icss_ names a clinic container and a services container. ies_ and iss_ each name price and
     * service texts, and iss_ adds a specialization text.
     */
    public static int icss_container_clinic = R.id.icss_container_clinic;
    public static int icss_container_services = R.id.icss_container_services;
    public static int ies_tv_price = R.id.ies_tv_price;
    public static int ies_tv_service = R.id.ies_tv_service;
    public static int iss_tv_price = R.id.iss_tv_price;
    public static int iss_tv_service = R.id.iss_tv_service;
    public static int iss_tv_specialization = R.id.iss_tv_specialization;
    /**
     * it_tv_time, itd_day and itd_week_day are the only ids in the it_ and itd_ groups.
     */
    public static int it_tv_time = R.id.it_tv_time;
    public static int itd_day = R.id.itd_day;
    public static int itd_week_day = R.id.itd_week_day;
    public static int progress = R.id.progress;
    /**
     * question0 uses a digit while the others spell out One, Two and Three. Each question has one
     * container id plus separate BtnYes and BtnNo ids.
     */
    public static int question0 = R.id.question0;
    public static int question0BtnNo = R.id.question0BtnNo;
    public static int question0BtnYes = R.id.question0BtnYes;
    public static int questionOne = R.id.questionOne;
    public static int questionOneBtnNo = R.id.questionOneBtnNo;
    public static int questionOneBtnYes = R.id.questionOneBtnYes;
    public static int questionThree = R.id.questionThree;
    public static int questionThreeBtnNo = R.id.questionThreeBtnNo;
    public static int questionThreeBtnYes = R.id.questionThreeBtnYes;
    public static int questionTwo = R.id.questionTwo;
    public static int questionTwoBtnNo = R.id.questionTwoBtnNo;
    public static int questionTwoBtnYes = R.id.questionTwoBtnYes;
    /**
     * textView2 is copied like every other field. Its value is whatever R.id.textView2 holds when
     * Id is initialized.
     */
    public static int textView2 = R.id.textView2;
}
