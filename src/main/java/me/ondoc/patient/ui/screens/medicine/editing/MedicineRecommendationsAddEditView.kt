/*
 * Edits when a medicine is taken relative to something else: a button shows the
 * RecommendationState, and a period counter appears only for BEFORE and AFTER, each with its own
 * start label. The counter's end label is a plural string chosen by the current PeriodUnit and
 * count, and it is refreshed whenever either one changes. Clicks on the button go to
 * MedicineCycleCallbacks.onCycleChanged. The count listener is attached during inflation and
 * cleared on detach.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import app.extensions.layoutInflater
import app.medicine.edit.MedicineCycleCallbacks
import app.medicine.edit.RecommendationsCountListener
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setVisible
import app.viewfinder.viewView
import commonres.StringRes

class MedicineRecommendationsAddEditView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object

    val layoutResId: Int
        get() = LayoutIds.layout_add_edit_medicine_recommendations

    private val typeView by viewView<Button>(ResourceIds.laemr_btn_type)
    private val periodView by viewView<SelectCountView>(ResourceIds.laemr_scv_period)

    /**
     * Changed only through setPeriodUnit, which immediately refreshes the end label with the
     * current count.
     */
    private var periodUnit: PeriodUnit = PeriodUnit.defaultUnit()

    val periodCount: Int?
        get() = periodView.count
    /**
     * Declared before the init block, so it already exists when inflateContent attaches it.
     */
    private val countListener = RecommendationsCountListener(this)

    /**
     * The JVM setter is renamed so it does not clash with the explicit setCallbacks function,
     * which has the same signature.
     */
    @set:JvmName("assignCallbacks")
    var callbacks: MedicineCycleCallbacks? = null

    init {
        inflateContent()
        resetState()
    }

    fun inflateContent() {
        context.layoutInflater.inflate(layoutResId, this, true)

        typeView.setOnClickListener {
            callbacks?.onCycleChanged()
        }
        periodView.setListener(countListener)
    }

    fun resetState() {
        setState(RecommendationState.defaultState())
        setPeriodCount(0)
    }

    fun setStateAndCount(
        state: RecommendationState,
        periodCount: Int?
    ) {
        setState(state)
        setPeriodCount(periodCount)
    }

    /**
     * When no start label is given, the previous start label is left in place.
     */
    fun setPeriodVisible(showPeriod: Boolean, startLabelRes: Int? = null) {
        periodView.setVisible(showPeriod)
        if (startLabelRes != null) {
            periodView.setStartLabel(resources.getString(startLabelRes))
        }
    }

    fun updatePeriodLabel(count: Int?) {
        // A null count selects the plural form for 0.
        val quantity = count ?: 0
        periodView.setEndLabel(resources.getQuantityString(periodUnit.pluralRes(), quantity))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        periodView.clearListener()
        callbacks = null
    }

    fun setCallbacks(callbacks: MedicineCycleCallbacks) {
        this.callbacks = callbacks
    }

    fun setPeriodCount(count: Int?) {
        // The count is set first, and then the label is rebuilt from that same value.
        periodView.setCountSilent(count)
        updatePeriodLabel(count)
    }

    fun setPeriodUnit(period: PeriodUnit) {
        periodUnit = period
        updatePeriodLabel(periodCount)
    }

    fun setState(state: RecommendationState) {
        when (state) {
            // Neither state uses a period, so the counter is hidden and keeps its earlier start
            // label.
            RecommendationState.NONE,
            RecommendationState.DURING -> setPeriodVisible(false)
            RecommendationState.BEFORE -> setPeriodVisible(true, StringRes.medicine_recommendations_start_before)
            RecommendationState.AFTER -> setPeriodVisible(true, StringRes.after)
        }
        typeView.setText(state.label())
    }

}
