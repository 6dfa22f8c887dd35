package io.square1.richtextlib;

public final class R {
    private R() {}

    public static final class attr {
        public static int coordinatorLayoutStyle = 2130968975;
        public static int font = 2130969240;
        public static int fontProviderAuthority = 2130969242;
        public static int fontProviderCerts = 2130969243;
        public static int fontProviderFetchStrategy = 2130969244;
        public static int fontProviderFetchTimeout = 2130969245;
        public static int fontProviderPackage = 2130969246;
        public static int fontProviderQuery = 2130969247;
        public static int fontStyle = 2130969249;
        public static int fontWeight = 2130969251;
        public static int keylines = 2130969364;
        public static int layout_anchor = 2130969383;
        public static int layout_anchorGravity = 2130969384;
        public static int layout_behavior = 2130969385;
        public static int layout_dodgeInsetEdges = 2130969437;
        public static int layout_insetEdge = 2130969451;
        public static int layout_keyline = 2130969452;
        public static int richFontFamily = 2130969800;
        public static int richHeaderTextColor = 2130969801;
        public static int richLineSpacingExtra = 2130969802;
        public static int richLineSpacingMultiplier = 2130969803;
        public static int richQuoteBackgroundColor = 2130969804;
        public static int richQuoteDrawable = 2130969805;
        public static int richQuoteFontFamily = 2130969806;
        public static int richQuoteTextColor = 2130969807;
        public static int richQuoteTextSize = 2130969808;
        public static int richTextColor = 2130969809;
        public static int richTextColorLink = 2130969810;
        public static int richTextColorQuote = 2130969811;
        public static int richTextSize = 2130969812;
        public static int statusBarBackground = 2130969965;

        private attr() {}
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100616;
        public static int notification_icon_bg_color = 2131100617;
        public static int primary_text_default_material_dark = 2131100656;
        public static int ripple_material_light = 2131101005;
        public static int secondary_text_default_material_dark = 2131101006;
        public static int secondary_text_default_material_light = 2131101007;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165275;
        public static int compat_button_inset_vertical_material = 2131165276;
        public static int compat_button_padding_horizontal_material = 2131165277;
        public static int compat_button_padding_vertical_material = 2131165278;
        public static int compat_control_corner_material = 2131165279;
        public static int notification_action_icon_size = 2131166081;
        public static int notification_action_text_size = 2131166082;
        public static int notification_big_circle_margin = 2131166083;
        public static int notification_content_margin_start = 2131166084;
        public static int notification_large_icon_height = 2131166085;
        public static int notification_large_icon_width = 2131166086;
        public static int notification_main_column_padding_top = 2131166087;
        public static int notification_media_narrow_margin = 2131166088;
        public static int notification_right_icon_size = 2131166089;
        public static int notification_right_side_padding_top = 2131166090;
        public static int notification_small_icon_background_padding = 2131166091;
        public static int notification_small_icon_size_as_large = 2131166092;
        public static int notification_subtext_size = 2131166093;
        public static int notification_top_pad = 2131166094;
        public static int notification_top_pad_large_text = 2131166095;
        public static int post_details_content_padding = 2131166126;
        public static int post_details_content_padding_2dip = 2131166127;

        private dimen() {}
    }

    public static final class drawable {
        public static int close = 2131231002;
        public static int fa_play_circle = 2131231142;
        public static int fullscreen_enter = 2131231167;
        public static int fullscreen_exit = 2131231168;
        public static int image = 2131232009;
        public static int instagram_logo = 2131232013;
        public static int notification_action_background = 2131232075;
        public static int notification_bg = 2131232076;
        public static int notification_bg_low = 2131232077;
        public static int notification_bg_low_normal = 2131232078;
        public static int notification_bg_low_pressed = 2131232079;
        public static int notification_bg_normal = 2131232080;
        public static int notification_bg_normal_pressed = 2131232081;
        public static int notification_icon_background = 2131232082;
        public static int notification_template_icon_bg = 2131232084;
        public static int notification_template_icon_low_bg = 2131232085;
        public static int notification_tile_bg = 2131232086;
        public static int notify_panel_notification_icon_bg = 2131232087;
        public static int place_holder_twitter = 2131232127;
        public static int place_holder_twitter_xml = 2131232128;
        public static int placeholder = 2131232129;
        public static int quote = 2131232144;
        public static int vimeo_play = 2131232249;
        public static int vine_logo = 2131232250;
        public static int youtube_play = 2131232307;

        private drawable() {}
    }

    public static final class id {
        public static int actionButton = 2131361849;
        public static int action_container = 2131361890;
        public static int action_divider = 2131361892;
        public static int action_image = 2131361896;
        public static int action_text = 2131361912;
        public static int actions = 2131361913;
        public static int async = 2131361975;
        public static int audioNotAvailable = 2131361978;
        public static int blocking = 2131362023;
        public static int bottom = 2131362030;
        public static int chronometer = 2131362178;
        public static int controls_container = 2131362246;
        public static int end = 2131362509;
        public static int ffwd = 2131363297;
        public static int fill = 2131363382;
        public static int forever = 2131363630;
        public static int full_screen = 2131363872;
        public static int icon = 2131364136;
        public static int icon_group = 2131364141;
        public static int info = 2131364360;
        public static int internal_aspect_ratio_view = 2131364365;
        public static int internal_progress = 2131364366;
        public static int internal_texture_view = 2131364367;
        public static int italic = 2131364429;
        public static int left = 2131364569;
        public static int line1 = 2131364593;
        public static int line3 = 2131364594;
        public static int mediacontroller_progress = 2131364722;
        public static int none = 2131364834;
        public static int normal = 2131364835;
        public static int notification_background = 2131364840;
        public static int notification_main_column = 2131364841;
        public static int notification_main_column_container = 2131364842;
        public static int pause = 2131364899;
        public static int play = 2131364942;
        public static int playerContent = 2131364944;
        public static int progressBar = 2131364973;
        public static int providerLogo = 2131364980;
        public static int rew = 2131365067;
        public static int right = 2131365072;
        public static int right_icon = 2131365075;
        public static int right_side = 2131365076;
        public static int start = 2131365251;
        public static int tag_transition_group = 2131365307;
        public static int text = 2131365313;
        public static int text2 = 2131365315;
        public static int thumbNail = 2131365359;
        public static int time = 2131365369;
        public static int time_current = 2131365374;
        public static int title = 2131365376;
        public static int top = 2131365393;
        public static int tweetContainer = 2131365611;
        public static int webView = 2131365691;

        private id() {}
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131427332;
        public static int status_bar_notification_info_maxnum = 2131427402;

        private integer() {}
    }

    public static final class layout {
        public static int internal_richtext_fragment_full_screen_video = 2131558789;
        public static int internal_richtext_video_controller = 2131558790;
        public static int internal_richtext_video_display = 2131558791;
        public static int notification_action = 2131559139;
        public static int notification_action_tombstone = 2131559140;
        public static int notification_template_custom_big = 2131559141;
        public static int notification_template_icon_group = 2131559142;
        public static int notification_template_part_chronometer = 2131559143;
        public static int notification_template_part_time = 2131559144;
        public static int rich_text_embed_layout_media_player = 2131559197;
        public static int rich_text_embed_layout_oembed = 2131559198;
        public static int rich_text_embed_layout_twitter_container = 2131559199;
        public static int rich_text_embed_layout_webview = 2131559200;
        public static int test_rich_video_view = 2131559205;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2132017452;
        public static int audio_media_player = 2132017554;
        public static int error_audio_message = 2132018897;
        public static int error_opening_message = 2132018951;
        public static int hello_blank_fragment = 2132019368;
        public static int loading = 2132019640;
        public static int sample_html_tags = 2132020827;
        public static int sample_text = 2132020828;
        public static int status_bar_notification_info_overflow = 2132021045;
        public static int zero_time = 2132021482;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083246;
        public static int TextAppearance_Compat_Notification_Info = 2132083247;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083248;
        public static int TextAppearance_Compat_Notification_Time = 2132083249;
        public static int TextAppearance_Compat_Notification_Title = 2132083250;
        public static int Widget_Compat_NotificationActionContainer = 2132083701;
        public static int Widget_Compat_NotificationActionText = 2132083702;
        public static int Widget_Support_CoordinatorLayout = 2132084088;
        public static int full_screen_dialog = 2132084118;

        private style() {}
    }

    public static final class styleable {
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int RichContentView_android_fontFamily = 4;
        public static int RichContentView_android_text = 3;
        public static int RichContentView_android_textColor = 1;
        public static int RichContentView_android_textColorLink = 2;
        public static int RichContentView_android_textSize;
        public static int RichContentView_richHeaderTextColor = 5;
        public static int RichContentView_richLineSpacingExtra = 6;
        public static int RichContentView_richLineSpacingMultiplier = 7;
        public static int RichContentView_richQuoteBackgroundColor = 8;
        public static int RichContentView_richQuoteDrawable = 9;
        public static int RichContentView_richQuoteFontFamily = 10;
        public static int RichContentView_richQuoteTextColor = 11;
        public static int RichContentView_richQuoteTextSize = 12;
        public static int[] CoordinatorLayout = {2130969364, 2130969965};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969383, 2130969384, 2130969385, 2130969437, 2130969451, 2130969452};
        public static int[] FontFamily = {2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969240, 2130969249, 2130969250, 2130969251, 2130970195};
        public static int[] RichContentView = {16842901, 16842904, 16842907, 16843087, 16843692, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808};

        private styleable() {}
    }
}
