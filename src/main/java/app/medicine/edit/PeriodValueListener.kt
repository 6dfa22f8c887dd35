/*
 * Contract for reacting when the period value goes up or down.
 */
package app.medicine.edit

interface PeriodValueListener {

    fun onPeriodDecreased(newPeriodValue: Int?)

    fun onPeriodIncreased(newPeriodValue: Int?)

}
