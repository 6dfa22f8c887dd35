/*
 * Gathers the app's style and theme resource ids into public static int fields, each copied from
 * the matching R.style field when the class is first initialized. There are no methods and no
 * shared state beyond these values. Callers read a field and hand it to an Android theming call
 * such as Activity.setTheme, a dialog constructor or setTextAppearance.
 */
package app.res;

import me.ondoc.patient.R;

/**
 * No field is final, so Java does not treat any of them as a constant expression: none can be a
 * switch case label or an annotation argument. The first read of any one runs the static
 * initializer, which reads every R.style value listed here. Resource ids are assigned at build
 * time and may change when resources are added, so an id stored by an earlier build may point at a
 * different style.
 */
public final class StyleIds {
    /**
     * Dialog theme ids go in the themeResId argument of AlertDialog.Builder(context, themeResId).
     * An id from R is nonzero, so passing one always replaces the context's default dialog theme
     * instead of falling back to it.
     */
    public static int AlertDialogTheme = R.style.AlertDialogTheme;
    /**
     * AlertDialogTheme and AlertDialogThemeNew are two separate ids. A dialog resolves only the
     * one it is built with, so editing one style's XML leaves dialogs built with the other
     * unchanged.
     */
    public static int AlertDialogThemeNew = R.style.AlertDialogThemeNew;
    /**
     * A view style like this takes effect only when the view is created, through the style
     * attribute in layout XML or the defStyleRes argument of the four-argument View constructor.
     * Android has no call that restyles an existing view.
     */
    public static int Alert_Button_Positive = R.style.Alert_Button_Positive;
    /**
     * AppBottomSheetDialogStyle and AppBottomSheetDialogTheme are distinct resources despite their
     * similar names. A BottomSheetDialog constructor, or a getTheme override in a
     * BottomSheetDialogFragment, takes a theme id, so check what each XML style defines before
     * using one in place of the other.
     */
    public static int AppBottomSheetDialogStyle = R.style.AppBottomSheetDialogStyle;
    public static int AppBottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme;
    public static int AuthAppBarLayout = R.style.AuthAppBarLayout;
    public static int AuthAppBarLayoutTabs = R.style.AuthAppBarLayoutTabs;
    public static int Autocomplete_Search = R.style.Autocomplete_Search;
    /**
     * The Base_ ids are styles of their own, separate from the Theme_ ids further down that have
     * matching suffixes. Distinct resources always get distinct ids, so Base_Theme_Platform_Home
     * and Theme_Platform_Home never hold the same value.
     */
    public static int Base_Theme_Common_DarkActionBar = R.style.Base_Theme_Common_DarkActionBar;
    public static int Base_Theme_Common_NoActionBar = R.style.Base_Theme_Common_NoActionBar;
    public static int Base_Theme_Platform = R.style.Base_Theme_Platform;
    public static int Base_Theme_Platform_Auth = R.style.Base_Theme_Platform_Auth;
    public static int Base_Theme_Platform_Chats = R.style.Base_Theme_Platform_Chats;
    public static int Base_Theme_Platform_Chats_Messages = R.style.Base_Theme_Platform_Chats_Messages;
    public static int Base_Theme_Platform_Dialog_Fake = R.style.Base_Theme_Platform_Dialog_Fake;
    public static int Base_Theme_Platform_Filter = R.style.Base_Theme_Platform_Filter;
    public static int Base_Theme_Platform_Gallery = R.style.Base_Theme_Platform_Gallery;
    public static int Base_Theme_Platform_Gallery_Map = R.style.Base_Theme_Platform_Gallery_Map;
    public static int Base_Theme_Platform_Home = R.style.Base_Theme_Platform_Home;
    public static int Base_Theme_Platform_NoActionBar = R.style.Base_Theme_Platform_NoActionBar;
    public static int Base_Theme_Platform_Profile_User = R.style.Base_Theme_Platform_Profile_User;
    public static int Base_Theme_Platform_Search = R.style.Base_Theme_Platform_Search;
    public static int Base_Theme_Platform_Settings_Editing = R.style.Base_Theme_Platform_Settings_Editing;
    public static int Base_Theme_Platform_WhiteAccent = R.style.Base_Theme_Platform_WhiteAccent;
    public static int Button_New = R.style.Button_New;
    public static int Button_New_Accent = R.style.Button_New_Accent;
    public static int Button_New_Delete = R.style.Button_New_Delete;
    public static int DialogTheme = R.style.DialogTheme;
    /**
     * The EMC and Emc fields form six families: dialog theme, material date picker theme,
     * no-action-bar theme, rounded bottom sheet dialog, plain theme and alert dialog theme. Each
     * family has exactly one Gold, one Platinum and one Silver member, so code that picks by tier
     * needs all three, and a new tier needs a new field in every family.
     * EMCBasicRoundedBottomSheetDialog has no tier.
     */
    public static int EMCBasicRoundedBottomSheetDialog = R.style.EMCBasicRoundedBottomSheetDialog;
    public static int EMCDialogThemeGold = R.style.EMCDialogThemeGold;
    public static int EMCDialogThemePlatinum = R.style.EMCDialogThemePlatinum;
    public static int EMCDialogThemeSilver = R.style.EMCDialogThemeSilver;
    public static int EMCGoldRoundedBottomSheetDialog = R.style.EMCGoldRoundedBottomSheetDialog;
    public static int EMCGoldTheme = R.style.EMCGoldTheme;
    /**
     * These go to MaterialDatePicker.Builder.setTheme before build(). A picker already built keeps
     * the theme it was built with.
     */
    public static int EMCMaterialDatePickerThemeGold = R.style.EMCMaterialDatePickerThemeGold;
    public static int EMCMaterialDatePickerThemePlatinum = R.style.EMCMaterialDatePickerThemePlatinum;
    public static int EMCMaterialDatePickerThemeSilver = R.style.EMCMaterialDatePickerThemeSilver;
    public static int EMCNoActionBarGold = R.style.EMCNoActionBarGold;
    public static int EMCNoActionBarPlatinum = R.style.EMCNoActionBarPlatinum;
    public static int EMCNoActionBarSilver = R.style.EMCNoActionBarSilver;
    public static int EMCPlatinumRoundedBottomSheetDialog = R.style.EMCPlatinumRoundedBottomSheetDialog;
    public static int EMCPlatinumTheme = R.style.EMCPlatinumTheme;
    public static int EMCSilverRoundedBottomSheetDialog = R.style.EMCSilverRoundedBottomSheetDialog;
    public static int EMCSilverTheme = R.style.EMCSilverTheme;
    /**
     * The Emc prefix here differs in case from the EMC fields above. Java names are
     * case-sensitive, so EmcAlertDialogThemeGold and EMCDialogThemeGold are unrelated fields
     * holding different ids.
     */
    public static int EmcAlertDialogThemeGold = R.style.EmcAlertDialogThemeGold;
    public static int EmcAlertDialogThemePlatinum = R.style.EmcAlertDialogThemePlatinum;
    public static int EmcAlertDialogThemeSilver = R.style.EmcAlertDialogThemeSilver;
    public static int HintLong = R.style.HintLong;
    public static int ModalRounded = R.style.ModalRounded;
    public static int PlainText = R.style.PlainText;
    public static int RoundedBottomSheetDialog = R.style.RoundedBottomSheetDialog;
    public static int SearchViewStyle = R.style.SearchViewStyle;
    public static int TabNoCaps = R.style.TabNoCaps;
    public static int TeethLegend = R.style.TeethLegend;
    public static int TeethLegendEditable = R.style.TeethLegendEditable;
    /**
     * When passed to TextView.setTextAppearance or TextViewCompat.setTextAppearance, a style
     * contributes only text attributes such as size, color and typeface. Padding, background and
     * other view attributes stay as they were. Unlike a view style, this can be applied at any
     * time after creation.
     */
    public static int TextAppearance_NavigationItem = R.style.TextAppearance_NavigationItem;
    public static int TextAppearance_Platform = R.style.TextAppearance_Platform;
    public static int TextAppearance_Platform_Details = R.style.TextAppearance_Platform_Details;
    public static int TextAppearance_Platform_Details_Text = R.style.TextAppearance_Platform_Details_Text;
    public static int TextAppearance_Platform_Item = R.style.TextAppearance_Platform_Item;
    public static int TextAppearance_Platform_Item_Header = R.style.TextAppearance_Platform_Item_Header;
    public static int TextAppearance_Platform_Item_Info = R.style.TextAppearance_Platform_Item_Info;
    /**
     * Item_Info_Error and Item_Info_Error_SubTitle are separate ids. setTextAppearance changes
     * only the attributes the given style actually sets. An attribute set by one style but absent
     * from the other therefore remains after switching back with a second setTextAppearance call.
     */
    public static int TextAppearance_Platform_Item_Info_Error = R.style.TextAppearance_Platform_Item_Info_Error;
    public static int TextAppearance_Platform_Item_Info_Error_SubTitle = R.style.TextAppearance_Platform_Item_Info_Error_SubTitle;
    public static int TextAppearance_Platform_Item_Mini_Info = R.style.TextAppearance_Platform_Item_Mini_Info;
    public static int TextAppearance_Platform_Item_Mini_Title = R.style.TextAppearance_Platform_Item_Mini_Title;
    public static int TextAppearance_Platform_Item_SubTitle = R.style.TextAppearance_Platform_Item_SubTitle;
    public static int TextAppearance_Platform_Item_Title = R.style.TextAppearance_Platform_Item_Title;
    public static int TextAppearance_Platform_Title = R.style.TextAppearance_Platform_Title;
    public static int TextButton = R.style.TextButton;
    /**
     * Passed to ContextThemeWrapper(context, id), a style is applied on top of the wrapped
     * context's theme, so only the attributes it sets change. Views inflated with that wrapper
     * context see the combined result.
     */
    public static int ThemeOverlay_App_DatePicker = R.style.ThemeOverlay_App_DatePicker;
    public static int ThemeOverlay_Platform = R.style.ThemeOverlay_Platform;
    public static int ThemeOverlay_Platform_AccentHighlight = R.style.ThemeOverlay_Platform_AccentHighlight;
    public static int ThemeOverlay_Platform_AppBarOverlay = R.style.ThemeOverlay_Platform_AppBarOverlay;
    public static int ThemeOverlay_Platform_PopupOverlay = R.style.ThemeOverlay_Platform_PopupOverlay;
    public static int ThemeOverlay_Platform_RedHighlight = R.style.ThemeOverlay_Platform_RedHighlight;
    /**
     * Activity.setTheme with a Theme_ id must run before setContentView. Views inflated earlier
     * keep the attributes they resolved at the time.
     */
    public static int Theme_Platform = R.style.Theme_Platform;
    public static int Theme_Platform_Auth = R.style.Theme_Platform_Auth;
    public static int Theme_Platform_Auth_New = R.style.Theme_Platform_Auth_New;
    public static int Theme_Platform_Auth_New_Search = R.style.Theme_Platform_Auth_New_Search;
    public static int Theme_Platform_Auth_New_Tabs = R.style.Theme_Platform_Auth_New_Tabs;
    public static int Theme_Platform_Chats = R.style.Theme_Platform_Chats;
    public static int Theme_Platform_Chats_Messages = R.style.Theme_Platform_Chats_Messages;
    public static int Theme_Platform_Dialog_Fake = R.style.Theme_Platform_Dialog_Fake;
    public static int Theme_Platform_Filter = R.style.Theme_Platform_Filter;
    public static int Theme_Platform_Gallery = R.style.Theme_Platform_Gallery;
    public static int Theme_Platform_Gallery_Map = R.style.Theme_Platform_Gallery_Map;
    public static int Theme_Platform_Home = R.style.Theme_Platform_Home;
    public static int Theme_Platform_NoActionBar = R.style.Theme_Platform_NoActionBar;
    public static int Theme_Platform_Profile = R.style.Theme_Platform_Profile;
    public static int Theme_Platform_Profile_User = R.style.Theme_Platform_Profile_User;
    public static int Theme_Platform_Search = R.style.Theme_Platform_Search;
    public static int Theme_Platform_Settings_Editing = R.style.Theme_Platform_Settings_Editing;
    public static int Theme_Platform_Splash = R.style.Theme_Platform_Splash;
    /**
     * Title, Title2 and Title_WithPadding are independent ids. Any inheritance between them is
     * defined only in the XML, never by these fields.
     */
    public static int Title = R.style.Title;
    public static int Title2 = R.style.Title2;
    public static int Title_WithPadding = R.style.Title_WithPadding;
    /**
     * A Widget_ id can also be passed by a custom view as defStyleRes, so it applies when the
     * layout names no style. Attributes written on the tag itself, and a style named in XML, still
     * take precedence over it.
     */
    public static int Widget_BottomNavigationView = R.style.Widget_BottomNavigationView;
    public static int Widget_Platform = R.style.Widget_Platform;
    public static int Widget_Platform_AccountManagement_RadioButton = R.style.Widget_Platform_AccountManagement_RadioButton;
    public static int Widget_Platform_AppBarLayout = R.style.Widget_Platform_AppBarLayout;
    public static int Widget_Platform_Button = R.style.Widget_Platform_Button;
    public static int Widget_Platform_Button_Auth = R.style.Widget_Platform_Button_Auth;
    public static int Widget_Platform_Button_Auth_Borderless = R.style.Widget_Platform_Button_Auth_Borderless;
    public static int Widget_Platform_Button_Bordered = R.style.Widget_Platform_Button_Bordered;
    public static int Widget_Platform_Button_Bordered_Red = R.style.Widget_Platform_Button_Bordered_Red;
    public static int Widget_Platform_Button_Borderless = R.style.Widget_Platform_Button_Borderless;
    public static int Widget_Platform_Button_Borderless_Simple = R.style.Widget_Platform_Button_Borderless_Simple;
    public static int Widget_Platform_Button_Filter_Rounded = R.style.Widget_Platform_Button_Filter_Rounded;
    public static int Widget_Platform_Button_Rounded = R.style.Widget_Platform_Button_Rounded;
    public static int Widget_Platform_Button_Survey = R.style.Widget_Platform_Button_Survey;
    /**
     * The five Survey_Mood fields are listed alphabetically: Bad, Excellent, Good, Normal,
     * NotGood. Code that maps a value to one of them needs an explicit table, since field order
     * carries no meaning and reflection does not guarantee declaration order.
     */
    public static int Widget_Platform_Button_Survey_Mood = R.style.Widget_Platform_Button_Survey_Mood;
    public static int Widget_Platform_Button_Survey_Mood_Bad = R.style.Widget_Platform_Button_Survey_Mood_Bad;
    public static int Widget_Platform_Button_Survey_Mood_Excellent = R.style.Widget_Platform_Button_Survey_Mood_Excellent;
    public static int Widget_Platform_Button_Survey_Mood_Good = R.style.Widget_Platform_Button_Survey_Mood_Good;
    public static int Widget_Platform_Button_Survey_Mood_Normal = R.style.Widget_Platform_Button_Survey_Mood_Normal;
    public static int Widget_Platform_Button_Survey_Mood_NotGood = R.style.Widget_Platform_Button_Survey_Mood_NotGood;
    public static int Widget_Platform_Button_Survey_Slide = R.style.Widget_Platform_Button_Survey_Slide;
    public static int Widget_Platform_Button_Survey_Slide_Down = R.style.Widget_Platform_Button_Survey_Slide_Down;
    public static int Widget_Platform_Button_Survey_Slide_Up = R.style.Widget_Platform_Button_Survey_Slide_Up;
    public static int Widget_Platform_Button_Toggle = R.style.Widget_Platform_Button_Toggle;
    public static int Widget_Platform_Button_Toggle_Notifications = R.style.Widget_Platform_Button_Toggle_Notifications;
    public static int Widget_Platform_EditText = R.style.Widget_Platform_EditText;
    public static int Widget_Platform_EditText_Profile_Edit_PersonalData = R.style.Widget_Platform_EditText_Profile_Edit_PersonalData;
    public static int Widget_Platform_EditText_Search = R.style.Widget_Platform_EditText_Search;
    public static int Widget_Platform_Filter = R.style.Widget_Platform_Filter;
    public static int Widget_Platform_Filter_CheckableButton = R.style.Widget_Platform_Filter_CheckableButton;
    public static int Widget_Platform_Filter_Info = R.style.Widget_Platform_Filter_Info;
    public static int Widget_Platform_Filter_Label = R.style.Widget_Platform_Filter_Label;
    public static int Widget_Platform_Filter_Title = R.style.Widget_Platform_Filter_Title;
    public static int Widget_Platform_ImageButton = R.style.Widget_Platform_ImageButton;
    public static int Widget_Platform_ImageView = R.style.Widget_Platform_ImageView;
    public static int Widget_Platform_ImageView_Button = R.style.Widget_Platform_ImageView_Button;
    /**
     * The Minus and Plus image-button ids each have a _New counterpart, giving four distinct
     * values. Keeping a minus/plus pair visually matched means switching both references together.
     */
    public static int Widget_Platform_ImageView_Button_Minus = R.style.Widget_Platform_ImageView_Button_Minus;
    public static int Widget_Platform_ImageView_Button_Minus_New = R.style.Widget_Platform_ImageView_Button_Minus_New;
    public static int Widget_Platform_ImageView_Button_Plus = R.style.Widget_Platform_ImageView_Button_Plus;
    public static int Widget_Platform_ImageView_Button_Plus_New = R.style.Widget_Platform_ImageView_Button_Plus_New;
    public static int Widget_Platform_NavigationDrawerView = R.style.Widget_Platform_NavigationDrawerView;
    public static int Widget_Platform_QuickFilter_Button = R.style.Widget_Platform_QuickFilter_Button;
    public static int Widget_Platform_QuickFilter_Button_Mini = R.style.Widget_Platform_QuickFilter_Button_Mini;
    public static int Widget_Platform_QuickFilter_TextView = R.style.Widget_Platform_QuickFilter_TextView;
    /**
     * Widget_Platform_RangeSeekBar is a style id. The indexes a RangeSeekBar reads its attributes
     * through live in StyleableIds, and this style can supply values for them only when it is
     * passed as a style or defStyleRes.
     */
    public static int Widget_Platform_RangeSeekBar = R.style.Widget_Platform_RangeSeekBar;
    public static int Widget_Platform_RatingBar = R.style.Widget_Platform_RatingBar;
    public static int Widget_Platform_TabLayout = R.style.Widget_Platform_TabLayout;
    public static int Widget_Platform_TabLayoutMedication = R.style.Widget_Platform_TabLayoutMedication;
    public static int Widget_Platform_TabLayout_New = R.style.Widget_Platform_TabLayout_New;
    public static int Widget_Platform_TextInputLayout_New = R.style.Widget_Platform_TextInputLayout_New;
    public static int Widget_Platform_TextView = R.style.Widget_Platform_TextView;
    public static int Widget_Platform_TextView_Chat = R.style.Widget_Platform_TextView_Chat;
    public static int Widget_Platform_TextView_Chat_Info = R.style.Widget_Platform_TextView_Chat_Info;
    public static int Widget_Platform_TextView_Chat_Message = R.style.Widget_Platform_TextView_Chat_Message;
    public static int Widget_Platform_TextView_Chat_Title = R.style.Widget_Platform_TextView_Chat_Title;
    public static int Widget_Platform_TextView_Clinic = R.style.Widget_Platform_TextView_Clinic;
    public static int Widget_Platform_TextView_ClinicConnectionFlow = R.style.Widget_Platform_TextView_ClinicConnectionFlow;
    public static int Widget_Platform_TextView_ClinicConnectionFlow_Title = R.style.Widget_Platform_TextView_ClinicConnectionFlow_Title;
    public static int Widget_Platform_TextView_Clinic_Info = R.style.Widget_Platform_TextView_Clinic_Info;
    public static int Widget_Platform_TextView_Clinic_Title = R.style.Widget_Platform_TextView_Clinic_Title;
    public static int Widget_Platform_TextView_Counter = R.style.Widget_Platform_TextView_Counter;
    public static int Widget_Platform_TextView_Counter_Campaigns = R.style.Widget_Platform_TextView_Counter_Campaigns;
    public static int Widget_Platform_TextView_Details = R.style.Widget_Platform_TextView_Details;
    public static int Widget_Platform_TextView_Details_Text = R.style.Widget_Platform_TextView_Details_Text;
    /**
     * The SelroTix entries sit between Details_Text and EmptyText, out of the alphabetical order
     * the other fields follow. Field order has no effect, since each value comes only from its R
     * field.
     */
    public static int Widget_Platform_TextView_SelroTix = R.style.Widget_Platform_TextView_SelroTix;
    public static int Widget_Platform_TextView_SelroTix_Header = R.style.Widget_Platform_TextView_SelroTix_Header;
    public static int Widget_Platform_TextView_SelroTix_Name = R.style.Widget_Platform_TextView_SelroTix_Name;
    public static int Widget_Platform_TextView_EmptyText = R.style.Widget_Platform_TextView_EmptyText;
    public static int Widget_Platform_TextView_Item = R.style.Widget_Platform_TextView_Item;
    public static int Widget_Platform_TextView_Item_Header = R.style.Widget_Platform_TextView_Item_Header;
    public static int Widget_Platform_TextView_Item_Info = R.style.Widget_Platform_TextView_Item_Info;
    /**
     * Item_Info_Finances and Item_Title_Finances share a name prefix with the plain Item_Info and
     * Item_Title ids but hold separate values. Styling a finance row needs the Finances ids named
     * explicitly.
     */
    public static int Widget_Platform_TextView_Item_Info_Finances = R.style.Widget_Platform_TextView_Item_Info_Finances;
    public static int Widget_Platform_TextView_Item_SubTitle = R.style.Widget_Platform_TextView_Item_SubTitle;
    public static int Widget_Platform_TextView_Item_Title = R.style.Widget_Platform_TextView_Item_Title;
    public static int Widget_Platform_TextView_Item_Title_Finances = R.style.Widget_Platform_TextView_Item_Title_Finances;
    public static int Widget_Platform_TextView_NavDrawer_Counter = R.style.Widget_Platform_TextView_NavDrawer_Counter;
    public static int Widget_Platform_TextView_NavHeader = R.style.Widget_Platform_TextView_NavHeader;
    public static int Widget_Platform_TextView_Places = R.style.Widget_Platform_TextView_Places;
    public static int Widget_Platform_TextView_Places_SubTitle = R.style.Widget_Platform_TextView_Places_SubTitle;
    public static int Widget_Platform_TextView_Places_Title = R.style.Widget_Platform_TextView_Places_Title;
    public static int Widget_Platform_TextView_Profile_PersonalData = R.style.Widget_Platform_TextView_Profile_PersonalData;
    public static int Widget_Platform_TextView_Settings = R.style.Widget_Platform_TextView_Settings;
    public static int Widget_Platform_TextView_Settings_Item = R.style.Widget_Platform_TextView_Settings_Item;
    public static int Widget_Platform_TextView_Title = R.style.Widget_Platform_TextView_Title;
    /**
     * This Title_WithPadding and the top-level Title_WithPadding are different resources with
     * different ids, even though the ends of their names match.
     */
    public static int Widget_Platform_TextView_Title_WithPadding = R.style.Widget_Platform_TextView_Title_WithPadding;
}
