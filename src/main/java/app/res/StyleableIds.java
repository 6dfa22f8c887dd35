/*
 * Exposes the app's declare-styleable data from R in two forms. The int[] arrays are what a custom
 * view passes to obtainStyledAttributes; the int fields are indexes into those arrays for reading
 * single values from the returned TypedArray. An index pairs only with the array whose name is its
 * prefix, and all values are copied from R when the class is first initialized.
 */
package app.res;

import me.ondoc.patient.R;

/**
 * A typical read is a = context.obtainStyledAttributes(attrs, StyleableIds.BoundedView), then w =
 * a.getDimensionPixelSize(StyleableIds.BoundedView_boundedMaxWidth, 0), then a.recycle(). If the
 * layout sets boundedMaxWidth to 100px, w is 100; if the attribute is absent, the default 0 comes
 * back.
 */
public final class StyleableIds {
    /**
     * An index is a position within its array, not an attribute id. If the ActivationCodeOldView
     * array had two entries, its two index fields would be 0 and 1, and passing one of them with
     * another styleable's TypedArray reads whatever attribute sits at that position there.
     */
    public static int ActivationCodeOldView_activation_code_state = R.styleable.ActivationCodeOldView_activation_code_state;
    public static int ActivationCodeOldView_is_blocked = R.styleable.ActivationCodeOldView_is_blocked;
    public static int AddGoToCommentsViewStates_has_clickable_foreground = R.styleable.AddGoToCommentsViewStates_has_clickable_foreground;
    public static int AddGoToCommentsViewStates_med_record_type = R.styleable.AddGoToCommentsViewStates_med_record_type;
    /**
     * BoundedView has separate min and max indexes for each axis. The four values are read
     * independently, and nothing in these fields relates a min to its max.
     */
    public static int BoundedView_boundedMaxHeight = R.styleable.BoundedView_boundedMaxHeight;
    public static int BoundedView_boundedMaxWidth = R.styleable.BoundedView_boundedMaxWidth;
    public static int BoundedView_boundedMinHeight = R.styleable.BoundedView_boundedMinHeight;
    public static int BoundedView_boundedMinWidth = R.styleable.BoundedView_boundedMinWidth;
    /**
     * The android_ part of this name marks the framework attribute android:checked declared inside
     * this styleable. It is read through its index like any other, but in layout XML it is written
     * with the android: prefix.
     */
    public static int CheckableButton_android_checked = R.styleable.CheckableButton_android_checked;
    /**
     * The civ_ border color, overlay, width and fill color each have their own index. Colors are
     * read with getColor and the width with getDimension or getDimensionPixelSize, and the
     * supplied default is returned whenever the layout omits the attribute.
     */
    public static int CircleImageView_civ_border_color = R.styleable.CircleImageView_civ_border_color;
    public static int CircleImageView_civ_border_overlay = R.styleable.CircleImageView_civ_border_overlay;
    public static int CircleImageView_civ_border_width = R.styleable.CircleImageView_civ_border_width;
    public static int CircleImageView_civ_fill_color = R.styleable.CircleImageView_civ_fill_color;
    /**
     * If an attribute such as text_field_state is declared as an enum, getInt returns the integer
     * that the chosen XML enum value maps to, not its name.
     */
    public static int ClickableEditTextView_text_field_can_clean = R.styleable.ClickableEditTextView_text_field_can_clean;
    public static int ClickableEditTextView_text_field_hint = R.styleable.ClickableEditTextView_text_field_hint;
    public static int ClickableEditTextView_text_field_picker_show = R.styleable.ClickableEditTextView_text_field_picker_show;
    public static int ClickableEditTextView_text_field_state = R.styleable.ClickableEditTextView_text_field_state;
    public static int ColoredImageViewStates_tint_color = R.styleable.ColoredImageViewStates_tint_color;
    /**
     * ExpandableTextLayout values are read with the getter matching each attribute's format. For
     * example, getInt(ExpandableTextLayout_maxCollapsedLines, 8) yields 8 when the layout leaves
     * it unset and 3 when the layout sets it to 3.
     */
    public static int ExpandableTextLayout_animAlphaStart = R.styleable.ExpandableTextLayout_animAlphaStart;
    public static int ExpandableTextLayout_animDuration = R.styleable.ExpandableTextLayout_animDuration;
    public static int ExpandableTextLayout_collapseDrawable = R.styleable.ExpandableTextLayout_collapseDrawable;
    public static int ExpandableTextLayout_expandDrawable = R.styleable.ExpandableTextLayout_expandDrawable;
    public static int ExpandableTextLayout_maxCollapsedLines = R.styleable.ExpandableTextLayout_maxCollapsedLines;
    public static int InkPageIndicator_animationDuration = R.styleable.InkPageIndicator_animationDuration;
    public static int InkPageIndicator_currentPageIndicatorColor = R.styleable.InkPageIndicator_currentPageIndicatorColor;
    public static int InkPageIndicator_dotDiameter = R.styleable.InkPageIndicator_dotDiameter;
    public static int InkPageIndicator_dotGap = R.styleable.InkPageIndicator_dotGap;
    public static int InkPageIndicator_pageIndicatorColor = R.styleable.InkPageIndicator_pageIndicatorColor;
    public static int MedRecordConnectionsView_connections_title = R.styleable.MedRecordConnectionsView_connections_title;
    public static int MedRecordConnectionsView_is_editing = R.styleable.MedRecordConnectionsView_is_editing;
    public static int MedRecordConsultationTypeViewStates_consultation_type = R.styleable.MedRecordConsultationTypeViewStates_consultation_type;
    public static int MedicamentAddEditView_medicament_hint = R.styleable.MedicamentAddEditView_medicament_hint;
    public static int MedicineNotificationAddEditView_medicine_notification_state = R.styleable.MedicineNotificationAddEditView_medicine_notification_state;
    public static int PinButtonView_button_type = R.styleable.PinButtonView_button_type;
    public static int PinCodeKeyboardPanelView_pin_code_panel_state = R.styleable.PinCodeKeyboardPanelView_pin_code_panel_state;
    public static int PinIndicatorView_pin_indicator_state = R.styleable.PinIndicatorView_pin_indicator_state;
    /**
     * RangeSeekBar has twenty index fields, from absoluteMaxValue to valuesAboveThumbs, all tied
     * to the RangeSeekBar array further down. Each must stay below that array's length.
     */
    public static int RangeSeekBar_absoluteMaxValue = R.styleable.RangeSeekBar_absoluteMaxValue;
    public static int RangeSeekBar_absoluteMinValue = R.styleable.RangeSeekBar_absoluteMinValue;
    public static int RangeSeekBar_activateOnDefaultValues = R.styleable.RangeSeekBar_activateOnDefaultValues;
    public static int RangeSeekBar_activeColor = R.styleable.RangeSeekBar_activeColor;
    public static int RangeSeekBar_alwaysActive = R.styleable.RangeSeekBar_alwaysActive;
    public static int RangeSeekBar_barHeight = R.styleable.RangeSeekBar_barHeight;
    public static int RangeSeekBar_defaultColor = R.styleable.RangeSeekBar_defaultColor;
    public static int RangeSeekBar_internalPadding = R.styleable.RangeSeekBar_internalPadding;
    public static int RangeSeekBar_showLabels = R.styleable.RangeSeekBar_showLabels;
    public static int RangeSeekBar_singleThumb = R.styleable.RangeSeekBar_singleThumb;
    public static int RangeSeekBar_textAboveThumbsColor = R.styleable.RangeSeekBar_textAboveThumbsColor;
    public static int RangeSeekBar_thumbDisabled = R.styleable.RangeSeekBar_thumbDisabled;
    public static int RangeSeekBar_thumbNormal = R.styleable.RangeSeekBar_thumbNormal;
    public static int RangeSeekBar_thumbPressed = R.styleable.RangeSeekBar_thumbPressed;
    public static int RangeSeekBar_thumbShadow = R.styleable.RangeSeekBar_thumbShadow;
    /**
     * The thumb shadow blur and offsets are separate indexes. Dimension attributes like these come
     * back in pixels from getDimension, already converted from whatever unit the layout used.
     */
    public static int RangeSeekBar_thumbShadowBlur = R.styleable.RangeSeekBar_thumbShadowBlur;
    public static int RangeSeekBar_thumbShadowColor = R.styleable.RangeSeekBar_thumbShadowColor;
    public static int RangeSeekBar_thumbShadowXOffset = R.styleable.RangeSeekBar_thumbShadowXOffset;
    public static int RangeSeekBar_thumbShadowYOffset = R.styleable.RangeSeekBar_thumbShadowYOffset;
    public static int RangeSeekBar_valuesAboveThumbs = R.styleable.RangeSeekBar_valuesAboveThumbs;
    public static int RatioView_rv_ratio = R.styleable.RatioView_rv_ratio;
    public static int RatioView_rv_ratioSide = R.styleable.RatioView_rv_ratioSide;
    public static int SelectCountView_clickable_end_label = R.styleable.SelectCountView_clickable_end_label;
    public static int SelectCountView_end_label = R.styleable.SelectCountView_end_label;
    public static int SelectCountView_show_start_label = R.styleable.SelectCountView_show_start_label;
    public static int SelectCountView_start_label = R.styleable.SelectCountView_start_label;
    /**
     * The three ToothViewStates indexes share one array and are read independently, so a layout
     * may set any combination of them.
     */
    public static int ToothViewStates_tooth_state_cured = R.styleable.ToothViewStates_tooth_state_cured;
    public static int ToothViewStates_tooth_state_removed = R.styleable.ToothViewStates_tooth_state_removed;
    public static int ToothViewStates_tooth_state_requires_treatment = R.styleable.ToothViewStates_tooth_state_requires_treatment;
    public static int VerticalViewPager_marginCard = R.styleable.VerticalViewPager_marginCard;
    public static int VerticalViewPager_swipe_orientation = R.styleable.VerticalViewPager_swipe_orientation;
    /**
     * Each int[] field refers to the same array object as its R counterpart, because assigning an
     * array copies the reference. Writing an element through either one changes both.
     * obtainStyledAttributes expects the attribute ids in ascending order, as R generates them, so
     * these arrays must not be reordered or edited.
     */
    public static int[] ActivationCodeOldView = R.styleable.ActivationCodeOldView;
    public static int[] AddGoToCommentsViewStates = R.styleable.AddGoToCommentsViewStates;
    public static int[] BoundedView = R.styleable.BoundedView;
    public static int[] CheckableButton = R.styleable.CheckableButton;
    public static int[] CircleImageView = R.styleable.CircleImageView;
    public static int[] ClickableEditTextView = R.styleable.ClickableEditTextView;
    public static int[] ColoredImageViewStates = R.styleable.ColoredImageViewStates;
    public static int[] ExpandableTextLayout = R.styleable.ExpandableTextLayout;
    public static int[] InkPageIndicator = R.styleable.InkPageIndicator;
    public static int[] MedRecordConnectionsView = R.styleable.MedRecordConnectionsView;
    public static int[] MedRecordConsultationTypeViewStates = R.styleable.MedRecordConsultationTypeViewStates;
    public static int[] MedicamentAddEditView = R.styleable.MedicamentAddEditView;
    public static int[] MedicineNotificationAddEditView = R.styleable.MedicineNotificationAddEditView;
    public static int[] PinButtonView = R.styleable.PinButtonView;
    public static int[] PinCodeKeyboardPanelView = R.styleable.PinCodeKeyboardPanelView;
    public static int[] PinIndicatorView = R.styleable.PinIndicatorView;
    public static int[] RangeSeekBar = R.styleable.RangeSeekBar;
    public static int[] RatioView = R.styleable.RatioView;
    public static int[] SelectCountView = R.styleable.SelectCountView;
    public static int[] ToothViewStates = R.styleable.ToothViewStates;
    /**
     * VerticalViewPager is the last of the twenty-one arrays, one for each index prefix above.
     * Each array has at least one index field in this class.
     */
    public static int[] VerticalViewPager = R.styleable.VerticalViewPager;
}
