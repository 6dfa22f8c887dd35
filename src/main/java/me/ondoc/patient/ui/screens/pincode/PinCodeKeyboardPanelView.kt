/*
 * Keypad made of ten digit buttons plus biometry and erase buttons, inflated from a layout into
 * this FrameLayout. Every button reports presses to the panel, which passes them to one external
 * listener set through setPinButtonClickListener; the biometry button's listener can be replaced
 * on its own. Erase and biometry are toggled with INVISIBLE, so the grid keeps its shape. A panel
 * state read from XML attributes or set by the host is stored on the panel.
 */
package me.ondoc.patient.ui.screens.pincode

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import appcore.R as CoreR
import app.extensions.getLayoutInflater
import app.pincode.logout.PinCodeTypeHandler
import pincodescreens.R
import pincodewidgets.R as WidgetsR
import app.viewfinder.viewView

/**
 * [FrameLayout], that contains all buttons for entering pin-code
 */
class PinCodeKeyboardPanelView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), PinCodeTypeHandler {

    /**
     * These buttons are only touched after initViews has inflated the layout that holds them.
     */
    private val button0: PinButtonView by viewView(R.id.lpckp_btn_0)
    private val button1: PinButtonView by viewView(R.id.lpckp_btn_1)
    private val button2: PinButtonView by viewView(R.id.lpckp_btn_2)
    private val button3: PinButtonView by viewView(R.id.lpckp_btn_3)
    private val button4: PinButtonView by viewView(R.id.lpckp_btn_4)
    private val button5: PinButtonView by viewView(R.id.lpckp_btn_5)
    private val button6: PinButtonView by viewView(R.id.lpckp_btn_6)
    private val button7: PinButtonView by viewView(R.id.lpckp_btn_7)
    private val button8: PinButtonView by viewView(R.id.lpckp_btn_8)
    private val button9: PinButtonView by viewView(R.id.lpckp_btn_9)
    private val biometryButton: PinButtonView by viewView(R.id.lpckp_btn_biometry)
    private val eraseButton: PinButtonView by viewView(R.id.lpckp_btn_erase)

    @LayoutRes
    private val layoutResId: Int = R.layout.layout_pin_code_keyboard_panel

    /**
     * Stays null until the host sets it; presses made before then are dropped.
     */
    private var pinButtonClickListener: PinCodeTypeHandler? = null

    private var state: PinCodePanelState = PinCodePanelState.defaultState()

    /**
     * Inflation has to come first, because attribute handling calls setDefaultButtonVisibility,
     * which touches the buttons.
     */
    init {
        initViews()
        applyAttributes(attrs)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        // Without XML attributes nothing runs here, so the state stays at its default and button
        // visibility stays as inflated.
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(attributeSet, WidgetsR.styleable.PinCodeKeyboardPanelView)
            // The attribute is read as an integer ordinal and falls back to the default state's
            // ordinal when it is absent.
            state = PinCodePanelState.fromOrdinal(
                ta.getInteger(
                    WidgetsR.styleable.PinCodeKeyboardPanelView_pin_code_panel_state,
                    PinCodePanelState.defaultState().ordinal
                )
            )
            ta.recycle()
            setDefaultButtonVisibility()
        }
    }

    private fun initViews() {
        context.getLayoutInflater().inflate(layoutResId, this, true)

        button0.setPinButtonClickListener(this)
        button1.setPinButtonClickListener(this)
        button2.setPinButtonClickListener(this)
        button3.setPinButtonClickListener(this)
        button4.setPinButtonClickListener(this)
        button5.setPinButtonClickListener(this)
        button6.setPinButtonClickListener(this)
        button7.setPinButtonClickListener(this)
        button8.setPinButtonClickListener(this)
        button9.setPinButtonClickListener(this)
        biometryButton.setPinButtonClickListener(this)
        eraseButton.setPinButtonClickListener(this)

        // The fingerprint icon is tinted with the accent color before it is set; if the drawable
        // cannot be loaded, the button keeps its own icon.
        ContextCompat.getDrawable(context, WidgetsR.drawable.ic_fingerprint)?.let { icon ->
            icon.setColorFilter(ContextCompat.getColor(context, CoreR.color.accent), PorterDuff.Mode.SRC_IN)

            biometryButton.setIcon(icon)
        }
        biometryButton.resetIconTint()
    }

    fun setPinButtonClickListener(listener: PinCodeTypeHandler) {
        this.pinButtonClickListener = listener
    }

    /**
     * Every button ends up here, the biometry one only until its listener is replaced, and each
     * press is forwarded unchanged.
     */
    override fun onPinCodeType(type: PinButtonType) {
        pinButtonClickListener?.onPinCodeType(type)
    }

    fun setState(state: PinCodePanelState) {
        this.state = state
    }

    /**
     * Default arrangement: erase shown, biometry hidden.
     */
    fun setDefaultButtonVisibility() {
        setEraseVisibility(true)
        setBiometryVisibility(false)
    }

    //region Biometry
    fun setBiometryButtonClickListener(listener: PinCodeTypeHandler) {
        // The panel stops being this button's listener, so its presses bypass onPinCodeType and
        // the host listener.
        biometryButton.setPinButtonClickListener(listener)
    }

    fun setBiometryVisibility(visibility: Boolean) {
        // INVISIBLE rather than GONE keeps the slot, so the keypad grid does not shift when the
        // button toggles.
        biometryButton.visibility = when (visibility) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    fun setEraseVisibility(visibility: Boolean) {
        eraseButton.visibility = when (visibility) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }
    //endregion
}
