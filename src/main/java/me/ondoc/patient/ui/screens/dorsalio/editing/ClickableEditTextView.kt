/*
 * An input field wrapped in a TextInputLayout that works in one of two modes: EDITING, a normal
 * editable field, or CLICKABLE, where the text is read-only and ellipsized and the whole container
 * acts as a button. The constructor inflates the layout, records the field's stock movement
 * method, key listener and right padding, and then applies XML attributes, so setViewState can
 * switch modes in either direction. Taps on the clean icon, and on the container in CLICKABLE
 * mode, go to a TextFieldCallbacks listener that is dropped on detach.
 */
package me.ondoc.patient.ui.screens.dorsalio.editing

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import app.dimens.DimenIds
import app.extensions.getLayoutInflater
import app.logging.Loggable
import app.res.StyleableIds
import app.textfield.ItemLayoutRes
import app.textfield.ToolbarResourceIds
import app.ui.ext.setVisible
import app.viewfinder.viewView
import com.google.android.material.textfield.TextInputLayout
import treatmentplan.TextFieldCallbacks

class ClickableEditTextView : FrameLayout, View.OnClickListener, Loggable {

    private val textField by viewView<AppCompatEditText>(ToolbarResourceIds.lcet_et_text_field)
    private val container by viewView<TextInputLayout>(ToolbarResourceIds.lcet_til_text_field_container)
    private val cleanButton by viewView<ImageView>(ToolbarResourceIds.lcet_iv_clean)
    private val pickerImageView by viewView<ImageView>(ToolbarResourceIds.lcet_iv_picker)
    /**
     * Captured once in initViews from the freshly inflated field, so EDITING mode can restore what
     * CLICKABLE mode clears.
     */
    private var defaultMovementMethod: MovementMethod? = null
    private var defaultKeyListener: KeyListener? = null
    private var defaultPaddingRight: Int = 0
    /**
     * Null until attributes are read; null hides the picker in EDITING mode but shows it in
     * CLICKABLE mode, while a true or false value read from XML applies in both.
     */
    private var pickerShown: Boolean? = null
    private val selectableBackground: Drawable = getSelectableBackground()
    private var callbacks: TextFieldCallbacks? = null

    val layoutResId: Int
        get() = ItemLayoutRes.layout_clickable_edit_text

    val text: Editable
        get() = textField.text ?: SpannableStringBuilder.valueOf("")


    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // initViews must run before readAttributes, since setViewState relies on the defaults it
        // records.
        initViews()
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Without attributes the view keeps its layout defaults and pickerShown stays null.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableIds.ClickableEditTextView)
            // A missing state attribute maps to EDITING, a missing can-clean flag hides the clean
            // icon, and a missing hint becomes an empty hint.
            val textEditState = TextFieldState.fromValue(typedArray.getInteger(StyleableIds.ClickableEditTextView_text_field_state, TextFieldState.EDITING.value))
            val isCanClean = typedArray.getBoolean(StyleableIds.ClickableEditTextView_text_field_can_clean, false)
            // Stored before setViewState below, which reads it to decide picker visibility and
            // right padding.
            pickerShown = typedArray.getBoolean(StyleableIds.ClickableEditTextView_text_field_picker_show, false)
            val hintRes = typedArray.getResourceId(StyleableIds.ClickableEditTextView_text_field_hint, -1)
            typedArray.recycle()
            setViewState(textEditState)
            setCanClickable(isCanClean)
            setHintRes(hintRes)
        }
    }

    private fun initViews() {
        context.getLayoutInflater().inflate(layoutResId, this, true)
        cleanButton.setOnClickListener(this)
        defaultMovementMethod = textField.movementMethod
        defaultKeyListener = textField.keyListener
        defaultPaddingRight = textField.paddingRight
    }

    private fun getSelectableBackground(): Drawable {
        val typedValueAttr = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(typedValueAttr)
        val background = typedArray.getDrawable(0)
        typedArray.recycle()
        // Throws if the theme resolves no drawable for selectableItemBackground.
        return background!!
    }

    override fun onClick(view: View) {
        when (view.id) {
            ToolbarResourceIds.lcet_iv_clean -> {
                callbacks?.onPickerFieldClick(this)
            }
            // The container has this listener only while in CLICKABLE mode, so this branch fires
            // only there.
            ToolbarResourceIds.lcet_til_text_field_container -> {
                callbacks?.onFieldClick(this)
            }
        }
    }

    fun setClickableEditTextViewCallbacks(callbacks: TextFieldCallbacks?) {
        this.callbacks = callbacks
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.callbacks = null
    }

    fun setHintRes(hintRes: Int) {
        // -1, the value used when the hint attribute is absent, clears the hint.
        if (hintRes != -1) {
            container.hint = context.getString(hintRes)
        } else {
            container.hint = ""
        }
    }

    fun setText(textResId: Int) {
        textField.setText(textResId)
    }

    fun setText(text: CharSequence?) {
        textField.setText(text)
    }

    fun setCanClickable(isCanClean: Boolean) {
        // Only toggles the clean icon's visibility; whether the field itself is clickable is set
        // by setViewState.
        cleanButton.setVisible(isCanClean)
    }

    fun setViewState(state: TextFieldState) {
        when (state) {
            TextFieldState.EDITING -> {
                // Restores the defaults captured in initViews and removes the container's click
                // handling, so the field is editable and focusable again.
                textField.ellipsize = null
                textField.isFocusable = true
                textField.isFocusableInTouchMode = true
                textField.movementMethod = defaultMovementMethod
                textField.keyListener = defaultKeyListener
                textField.setPadding(textField.paddingLeft, textField.paddingTop, defaultPaddingRight, textField.paddingBottom)
                container.setOnClickListener(null)
                container.isClickable = false
                container.background = null
                pickerImageView.setVisible(pickerShown ?: false)
            }
            TextFieldState.CLICKABLE -> {
                textField.ellipsize = TextUtils.TruncateAt.END
                // Removing focusability and the key listener leaves the text read-only.
                textField.isFocusable = false
                textField.isFocusableInTouchMode = false
                textField.movementMethod = null
                textField.keyListener = null
                // Оставляем справа место под иконку пикера, если она не скрыта явно
                textField.setPadding(
                    textField.paddingLeft,
                    textField.paddingTop,
                    if (pickerShown != false) resources.getDimensionPixelSize(DimenIds.margin_and_half) else defaultPaddingRight,
                    textField.paddingBottom
                )
                container.setOnClickListener(this)
                container.isClickable = true
                container.background = selectableBackground
                // Here a null pickerShown shows the picker, matching the extra right padding
                // reserved above; with no XML attributes, for example, the picker appears.
                pickerImageView.setVisible(pickerShown ?: true)
            }
        }
    }
}
