/*
 * Receives the period string chosen in the period picker dialog.
 */
package app.veltaro.ui

interface PeriodChangeListener {

    fun onPeriodChanged(newPeriod: String)

}
