/*
 * Single pin-digit indicator that inflates a layout with one image and shows the image mapped to
 * its current IndicatorState. The state starts as NOT_FILLED, can be preset from an XML attribute
 * read as an ordinal, and changes through setState, which redraws at once.
 */
package me.ondoc.patient.ui.screens.pincode

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.extensions.getLayoutInflater
import pincodescreens.R
import pincodewidgets.R as WidgetsR
import app.viewfinder.viewView

class PinIndicatorView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    @LayoutRes
    private val layoutResId: Int = R.layout.layout_pin_indicator

    private val indicator: ImageView by viewView(R.id.lpi_iv_indicator)

    private var state: IndicatorState = IndicatorState.NOT_FILLED

    init {
        inflateLayout()
        applyAttributes(attrs)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        // With no attributes the image is not set here, so the layout's own image shows until
        // setState is called.
        attributeSet?.let { at ->
            context.obtainStyledAttributes(
                at,
                WidgetsR.styleable.PinIndicatorView
            ).apply {
                // An absent attribute falls back to NOT_FILLED's ordinal.
                state = IndicatorState.fromOrdinal(
                    getInteger(
                        WidgetsR.styleable.PinIndicatorView_pin_indicator_state,
                        IndicatorState.NOT_FILLED.ordinal
                    )
                )
                recycle()
                updateIndicator()
            }
        }
    }

    private fun inflateLayout() {
        context.getLayoutInflater().inflate(layoutResId, this, true)
    }

    private fun updateIndicator() {
        // The image resource comes from the state itself through imageResId.
        indicator.setImageResource(state.imageResId())
    }

    fun setState(state: IndicatorState) {
        this.state = state
        updateIndicator()
    }
}
