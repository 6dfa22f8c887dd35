package app.res;

import me.ondoc.patient.R;

/**
 * Each Name_attr int is a position in the Name int[] array declared below. Pass the array to
 * obtainStyledAttributes, then read the resulting TypedArray at Name_attr. Every array here is in
 * ascending order, and its indices follow that order. An entry inserted into an array shifts every
 * later index, so both sides must change together.
 */
public final class StyleableIds {
    public static int ActivationCodeOldView_activation_code_state = 0;
    public static int ActivationCodeOldView_is_blocked = 1;
    public static int AddGoToCommentsViewStates_has_clickable_foreground = R.styleable.AddGoToCommentsViewStates_has_clickable_foreground;
    public static int AddGoToCommentsViewStates_med_record_type = R.styleable.AddGoToCommentsViewStates_med_record_type;
    public static int BoundedView_boundedMaxHeight = R.styleable.BoundedView_boundedMaxHeight;
    public static int BoundedView_boundedMaxWidth = R.styleable.BoundedView_boundedMaxWidth;
    public static int BoundedView_boundedMinHeight = R.styleable.BoundedView_boundedMinHeight;
    public static int BoundedView_boundedMinWidth = R.styleable.BoundedView_boundedMinWidth;
    public static int CheckableButton_android_checked = 0;
    public static int CircleImageView_civ_border_color = 0;
    public static int CircleImageView_civ_border_overlay = 1;
    public static int CircleImageView_civ_border_width = 2;
    public static int CircleImageView_civ_fill_color = 3;
    public static int ClickableEditTextView_text_field_can_clean = R.styleable.ClickableEditTextView_text_field_can_clean;
    public static int ClickableEditTextView_text_field_hint = R.styleable.ClickableEditTextView_text_field_hint;
    public static int ClickableEditTextView_text_field_picker_show = R.styleable.ClickableEditTextView_text_field_picker_show;
    public static int ClickableEditTextView_text_field_state = R.styleable.ClickableEditTextView_text_field_state;
    public static int ColoredImageViewStates_tint_color = R.styleable.ColoredImageViewStates_tint_color;
    public static int ExpandableTextLayout_animAlphaStart = 0;
    public static int ExpandableTextLayout_animDuration = 1;
    public static int ExpandableTextLayout_collapseDrawable = 2;
    public static int ExpandableTextLayout_expandDrawable = 3;
    public static int ExpandableTextLayout_maxCollapsedLines = 4;
    public static int InkPageIndicator_animationDuration = 0;
    public static int InkPageIndicator_currentPageIndicatorColor = 1;
    public static int InkPageIndicator_dotDiameter = 2;
    public static int InkPageIndicator_dotGap = 3;
    public static int InkPageIndicator_pageIndicatorColor = 4;
    public static int MedRecordConnectionsView_connections_title = 0;
    public static int MedRecordConnectionsView_is_editing = 1;
    public static int MedRecordConsultationTypeViewStates_consultation_type = 0;
    public static int MedicamentAddEditView_medicament_hint = R.styleable.MedicamentAddEditView_medicament_hint;
    public static int MedicineNotificationAddEditView_medicine_notification_state = R.styleable.MedicineNotificationAddEditView_medicine_notification_state;
    public static int PinButtonView_button_type = 0;
    public static int PinCodeKeyboardPanelView_pin_code_panel_state = 0;
    public static int PinIndicatorView_pin_indicator_state = 0;
    /**
     * The RangeSeekBar indices run from 0 to 19 and match the 20 entries of the RangeSeekBar
     * array. valuesAboveThumbs = 19 is the last entry, 2130970214.
     */
    public static int RangeSeekBar_absoluteMaxValue = 0;
    public static int RangeSeekBar_absoluteMinValue = 1;
    public static int RangeSeekBar_activateOnDefaultValues = 2;
    public static int RangeSeekBar_activeColor = 3;
    public static int RangeSeekBar_alwaysActive = 4;
    public static int RangeSeekBar_barHeight = 5;
    public static int RangeSeekBar_defaultColor = 6;
    public static int RangeSeekBar_internalPadding = 7;
    public static int RangeSeekBar_showLabels = 8;
    public static int RangeSeekBar_singleThumb = 9;
    public static int RangeSeekBar_textAboveThumbsColor = 10;
    public static int RangeSeekBar_thumbDisabled = 11;
    public static int RangeSeekBar_thumbNormal = 12;
    public static int RangeSeekBar_thumbPressed = 13;
    public static int RangeSeekBar_thumbShadow = 14;
    public static int RangeSeekBar_thumbShadowBlur = 15;
    public static int RangeSeekBar_thumbShadowColor = 16;
    public static int RangeSeekBar_thumbShadowXOffset = 17;
    public static int RangeSeekBar_thumbShadowYOffset = 18;
    public static int RangeSeekBar_valuesAboveThumbs = 19;
    public static int RatioView_rv_ratio = R.styleable.RatioView_rv_ratio;
    public static int RatioView_rv_ratioSide = R.styleable.RatioView_rv_ratioSide;
    public static int SelectCountView_clickable_end_label = R.styleable.SelectCountView_clickable_end_label;
    public static int SelectCountView_end_label = R.styleable.SelectCountView_end_label;
    public static int SelectCountView_show_start_label = R.styleable.SelectCountView_show_start_label;
    public static int SelectCountView_start_label = R.styleable.SelectCountView_start_label;
    /**
     * The three tooth states are separate attributes at indices 0, 1 and 2. Each is read on its
     * own, so none of them excludes another here.
     */
    public static int ToothViewStates_tooth_state_cured = 0;
    public static int ToothViewStates_tooth_state_removed = 1;
    public static int ToothViewStates_tooth_state_requires_treatment = 2;
    public static int VerticalViewPager_marginCard = 0;
    public static int VerticalViewPager_swipe_orientation = 1;
    public static int[] ActivationCodeOldView = {2130968618, 2130969327};
    public static int[] AddGoToCommentsViewStates = R.styleable.AddGoToCommentsViewStates;
    public static int[] BoundedView = R.styleable.BoundedView;
    /**
     * This array holds the platform's own checked attribute rather than an app attribute, so
     * CheckableButton_android_checked = 0 reads that framework value.
     */
    public static int[] CheckableButton = {android.R.attr.checked};
    public static int[] CircleImageView = {2130968848, 2130968849, 2130968850, 2130968851};
    public static int[] ClickableEditTextView = R.styleable.ClickableEditTextView;
    public static int[] ColoredImageViewStates = R.styleable.ColoredImageViewStates;
    public static int[] ExpandableTextLayout = {2130968644, 2130968645, 2130968869, 2130969168, 2130969585};
    public static int[] InkPageIndicator = {2130968650, 2130969045, 2130969103, 2130969104, 2130969718};
    public static int[] MedRecordConnectionsView = {2130968948, 2130969328};
    public static int[] MedRecordConsultationTypeViewStates = {2130968956};
    public static int[] MedicamentAddEditView = R.styleable.MedicamentAddEditView;
    public static int[] MedicineNotificationAddEditView = R.styleable.MedicineNotificationAddEditView;
    public static int[] PinButtonView = {2130968765};
    public static int[] PinCodeKeyboardPanelView = {2130969739};
    public static int[] PinIndicatorView = {2130969740};
    /**
     * The 20 ids are in ascending order, which matches the 0 to 19 RangeSeekBar_ indices above.
     * Reordering the ids without renumbering those indices would read each attribute from the
     * wrong slot.
     */
    public static int[] RangeSeekBar = {2130968578, 2130968579, 2130968617, 2130968619, 2130968641, 2130968703,
            2130969067, 2130969320, 2130969899, 2130969917, 2130970033, 2130970107, 2130970113, 2130970114, 2130970116,
            2130970117, 2130970118, 2130970119, 2130970120, 2130970214};
    public static int[] RatioView = R.styleable.RatioView;
    public static int[] SelectCountView = R.styleable.SelectCountView;
    public static int[] ToothViewStates = {2130970166, 2130970167, 2130970168};
    public static int[] VerticalViewPager = {2130969521, 2130969990};
}
