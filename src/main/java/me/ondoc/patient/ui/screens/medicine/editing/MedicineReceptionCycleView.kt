/*
 * Edits a medication cycle as two day counts, intake length and break length. Each count sits in a
 * picker whose end label is a plural day form followed by a fixed word. When a picker reports a
 * change, its listener rewrites that picker's label and passes the new value on: intake to
 * onPeriodIncreased, break to onPeriodDecreased. Counts are set with setCounts, zeroed by
 * resetCounts and read back with the get methods. Listeners are removed on detach, and initView is
 * the only place that installs the picker listeners.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.extensions.getLayoutInflater
import app.medicine.edit.PeriodValueListener
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.viewView
import strings.PluralRes
import strings.StringRes

class MedicineReceptionCycleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {}

    private val intakeView: SelectCountView by viewView(ResourceIds.lmrc_scv_intake)
    private val breakView: SelectCountView by viewView(ResourceIds.lmrc_scv_break)

    val layoutResId: Int
        get() = LayoutIds.layout_medicine_reception_cycle

    var periodListener: PeriodValueListener? = null

    /**
     * A null value still produces a label, built as if the count were 0.
     */
    private val intakeListener = SelectCountListener {
        setMedicationPeriod(it)
        periodListener?.onPeriodIncreased(it)
    }

    private val breakListener = SelectCountListener {
        setBreakPeriod(it)
        periodListener?.onPeriodDecreased(it)
    }

    private fun setBreakPeriod(value: Int?) {
        breakView.setEndLabel(breakLabel(value))
    }


    private fun setMedicationPeriod(value: Int?) {
        intakeView.setEndLabel(intakeLabel(value))
    }

    /**
     * Updates the intake label alone, without changing the count or notifying periodListener;
     * updatePeriod does the same for the break label.
     */
    fun updateCounter(value: Int?) = setMedicationPeriod(value)

    fun updatePeriod(value: Int?) = setBreakPeriod(value)

    init {
        initView()
        // Both pickers start at 0 rather than empty.
        resetCounts()
    }

    fun initView() {
        context.getLayoutInflater().inflate(layoutResId, this, true)

        intakeView.setListener(intakeListener)
        breakView.setListener(breakListener)
    }

    fun resetCounts() {
        setCounts(0, 0)
    }

    fun setCounts(medicationPeriod: Int?, breakPeriod: Int?) {
        intakeView.count = medicationPeriod
        breakView.count = breakPeriod
    }

    /**
     * A null count is treated as 0 when choosing the plural form.
     */
    fun breakLabel(count: Int?): String {
        return formatLabel(
                PluralRes.label_medicine_period_days,
                StringRes.medicine_break,
                count ?: 0)
    }

    fun intakeLabel(count: Int?): String {
        return formatLabel(
                PluralRes.label_medicine_period_days,
                StringRes.medicine_medication,
                count ?: 0)
    }

    /**
     * The count only selects the plural form, because no format arguments are passed; the two
     * parts are joined with a single space.
     */
    fun formatLabel(quanitiyResId: Int, endResId: Int, count: Int): String {
        val part1 = resources.getQuantityString(quanitiyResId, count)
        val part2 = resources.getString(endResId)
        return "$part1 $part2"

    }

    fun setListener(listener: PeriodValueListener) {
        this.periodListener = listener
    }

    fun getIntakeCount(): Int? {
        return intakeView.count
    }

    fun getBreakCount(): Int? {
        return breakView.count
    }

    override fun onDetachedFromWindow() {
        clearListener()
        intakeView.clearListener()
        breakView.clearListener()
        super.onDetachedFromWindow()
    }

    fun clearListener() {
        periodListener = null
    }
}
