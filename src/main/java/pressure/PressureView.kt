/*
 * Extra calls a pressure entry screen needs: slider and chart ranges, plus the upper and lower
 * values.
 */
package pressure

import app.monitoring.indicators.VeltaRoEntryView

interface PressureView : VeltaRoEntryView {

    fun setSliderRange(min: Int, max: Int)
    fun showPressure(pressureTop: Int, pressureBottom: Int)
    fun setChartRange(min: Int, max: Int)
}
