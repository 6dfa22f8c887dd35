/*
 * One key of a PIN pad. Its kind, digit or icon comes from the button_type XML attribute, read
 * once at construction into buttonType. updateContent switches the child views between a number
 * key with the active background and an icon key over a transparent background. Taps on the
 * background or the text label report buttonType to the PinCodeTypeHandler set through
 * setPinButtonClickListener; until then, taps are dropped. Callers may later replace the icon,
 * clear its tint or tint the background.
 */
package me.ondoc.patient.ui.screens.pincode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.widget.ImageViewCompat
import app.extensions.getColorCompat
import app.extensions.getLayoutInflater
import palette.R as PaletteR
import pinpad.PinButtonKind
import app.pincode.logout.PinCodeTypeHandler
import pinviews.R as PinViewsR
import uikit.R
import app.viewfinder.viewView
import app.ui.ext.setVisible

class PinButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {

    companion object {

        @DrawableRes
        private val TRANSPARENT_BACKGROUND_RES = R.drawable.bg_pin_code_button_transparent

        @DrawableRes
        private val ACTIVE_BACKGROUND_RES = R.drawable.bg_pin_code_button_active
    }

    private val backgroundImage: ImageView by viewView(PinViewsR.id.lpb_iv_background)
    private val iconImage: ImageView by viewView(PinViewsR.id.lpb_iv_icon)
    private val numberLabel: TextView by viewView(PinViewsR.id.lpb_tv_number_label)
    private val textLabel: TextView by viewView(PinViewsR.id.lpb_tv_text_label)

    private var listener: PinCodeTypeHandler? = null

    /**
     * This stays UNKNOWN when the view is built without attributes, and such a button then reports
     * UNKNOWN on click.
     */
    private var buttonType: PinButtonType = PinButtonType.UNKNOWN

    init {
        initViews()
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PinButtonView)
            // A missing attribute falls back to UNKNOWN's id, so fromValue gets a defined value
            // either way.
            buttonType = PinButtonType.fromValue(
                typedArray.getInteger(R.styleable.PinButtonView_button_type, PinButtonType.UNKNOWN.typeId()))
            // The TypedArray is recycled right after its one read, as TypedArray requires once it
            // is no longer used.
            typedArray.recycle()

            // Content is only laid out when attributes exist; without them, the inflated layout's
            // defaults stay.
            updateContent()
        }
    }

    fun updateContent() {
        when (buttonType.buttonKind()) {
            PinButtonKind.NUMBER_BUTTON -> {
                backgroundImage.visibility = View.VISIBLE
                iconImage.visibility = View.GONE
                numberLabel.visibility = View.VISIBLE
                textLabel.visibility = View.GONE

                backgroundImage.setImageResource(ACTIVE_BACKGROUND_RES)
                // A null numberCharacter leaves the label's current text.
                buttonType.numberCharacter()?.let { numberLabel.text = it.toString() }
            }
            PinButtonKind.ICON -> {
                // The transparent background stays visible: it takes the icon button's clicks.
                backgroundImage.visibility = View.VISIBLE
                iconImage.visibility = View.VISIBLE
                numberLabel.visibility = View.GONE
                textLabel.visibility = View.GONE

                backgroundImage.setImageResource(TRANSPARENT_BACKGROUND_RES)
                iconImage.setImageResource(buttonType.iconRes())
            }
            else -> {
            }
        }
    }

    fun initViews() {
        context.getLayoutInflater().inflate(getLayoutResId(), this, true)
        // Only the background and the text label take clicks, so taps reach the handler only
        // through these two views.
        backgroundImage.setOnClickListener(this)
        textLabel.setOnClickListener(this)
    }

    @LayoutRes
    private fun getLayoutResId(): Int = PinViewsR.layout.layout_pin_button

    override fun onClick(v: View) {
        // Both registered views report the same buttonType.
        when (v.id) {
            PinViewsR.id.lpb_tv_text_label,
            PinViewsR.id.lpb_iv_background -> listener?.onPinCodeType(buttonType)
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        iconImage.setImageResource(icon)
    }

    fun setIcon(icon: Drawable) {
        iconImage.setImageDrawable(icon)
    }

    /** Drops any tint set on the icon view, so the icon shows in its own colours. */
    fun resetIconTint() {
        ImageViewCompat.setImageTintList(iconImage, null)
    }

    fun setPinButtonClickListener(listener: PinCodeTypeHandler) {
        this.listener = listener
    }

    /**
     * Makes the background visible with the active drawable and applies the colour as a colour
     * filter, defaulting to the palette's primary. On an icon key, this also swaps the transparent
     * background for the active one.
     */
    fun setBackgroundTint(@ColorRes color: Int = PaletteR.color.primary) {
        backgroundImage.setVisible()
        backgroundImage.setImageResource(ACTIVE_BACKGROUND_RES)
        backgroundImage.setColorFilter(context.getColorCompat(color))
    }
}
