/*
 * Row of four PIN indicators, filled in order as digits are entered. updateIndicators fills only
 * the first count indicators, while any other state is applied to all four.
 */
package me.ondoc.patient.ui.screens.pincode

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.extensions.getLayoutInflater
import pinviews.R
import app.viewfinder.viewView

class PinCodeIndicatorsPanelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val firstIndicator: PinIndicatorView by viewView(R.id.lpcip_pciv_first)
    private val secondIndicator: PinIndicatorView by viewView(R.id.lpcip_pciv_second)
    private val thirdIndicator: PinIndicatorView by viewView(R.id.lpcip_pciv_third)
    private val lastIndicator: PinIndicatorView by viewView(R.id.lpcip_pciv_last)

    private val indicators: List<PinIndicatorView>

    init {
        initViews()
        // The list is built after initViews, since the four fields refer to views in the inflated
        // layout. Its order decides which indicator counts as first.
        indicators = listOf(firstIndicator, secondIndicator,
                thirdIndicator, lastIndicator)
    }

    fun initViews() {
        context.getLayoutInflater().inflate(getLayoutResId(), this, true)
    }

    @LayoutRes
    private fun getLayoutResId(): Int = R.layout.layout_pin_code_indicators_panel

    fun updateIndicators(indicatorsState: IndicatorState, count: Int) {
        indicators.forEachIndexed { index, indicator ->
            when (indicatorsState) {
                IndicatorState.FILLED -> {
                    // For FILLED with count 2, indicators 0 and 1 are filled and the other two
                    // keep their previous state. A count above 4 fills all four, and zero or less
                    // fills none.
                    if (index < count) {
                        indicator.setState(indicatorsState)
                    }
                }
                else -> indicator.setState(indicatorsState)
            }
        }
    }

}
