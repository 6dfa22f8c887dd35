/*
 * Weight entry screen: gets whole and decimal picker ranges and the shown weight.
 */
package ui.weightmonitor

import app.monitoring.indicators.VeltaRoEntryView

interface WeightMonitoringView : VeltaRoEntryView {

    fun setDecimalRange(min: Int, max: Int)

    fun setWeightRange(min: Int, max: Int)

    fun setWeight(weight: Double)

}
