/*
 * Period listener that ignores both decrease and increase events, for optional use.
 */
package app.medicine.edit

class EmptyPeriodValueListener : PeriodValueListener {

    override fun onPeriodDecreased(newPeriodValue: Int?) {
        // no op
    }

    override fun onPeriodIncreased(newPeriodValue: Int?) {
        // no op
    }

}
