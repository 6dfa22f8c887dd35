/*
 * Edits how a medicine is taken: a button shows the current ReceptionMode, and only the sub-view
 * that mode needs stays visible (weekday picker, intake/break cycle, or day interval; EVERYDAY
 * hides all three). The selectedDays, intakePeriod, breakPeriod and interval getters read straight
 * from the sub-views whatever their visibility. The mode button only forwards clicks to the
 * ActionCallback. Listeners are attached during inflation, and both they and the callback are
 * released on detach.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.extensions.layoutInflater
import app.logging.Loggable
import app.medicine.edit.ActionCallback
import app.medicine.edit.EmptyPeriodValueListener
import app.medicine.edit.ReceptionModeCounterListener
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setVisible
import app.viewfinder.viewView
import commonres.PluralRes
import commonres.StringRes

class MedicineReceptionModeAddEditView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    Loggable {

    companion object {}

    private val typeView by viewView<Button>(ResourceIds.laemrm_btn_type)
    private val daysView by viewView<MedicineReceptionDaysView>(ResourceIds.laemrm_mrdv_days)
    private val cycleView by viewView<MedicineReceptionCycleView>(ResourceIds.laemrm_mrcv_cycle)
    private val intervalView by viewView<SelectCountView>(ResourceIds.laemrm_scv_interval)

    private var actionCallback: ActionCallback? = null
    private val cycleListener = EmptyPeriodValueListener()
    /**
     * Field initializers run before the init block, so both listeners exist when inflateContent
     * attaches them.
     */
    private val intervalListener = ReceptionModeCounterListener(this)

    val selectedDays: List<Boolean>
        get() = daysView.getQuestionAnswer()

    val intakePeriod: Int?
        get() = cycleView.getIntakeCount()

    val breakPeriod: Int?
        get() = cycleView.getBreakCount()

    val interval: Int?
        get() = intervalView.count

    /**
     * Assigned in init before resetState, because setState iterates it through showOnly; calling
     * setState any earlier would hit an unassigned list.
     */
    private val views: List<View>

    init {
        inflateContent()
        views = listOf(
            daysView,
            cycleView,
            intervalView
        )
        resetState()
    }

    val layoutResId: Int
        get() = LayoutIds.layout_add_edit_medicine_reception_mode

    private fun inflateContent() {
        context.layoutInflater.inflate(layoutResId, this, true)

        typeView.setOnClickListener {
            actionCallback?.onActionRequested()
        }
        cycleView.setListener(cycleListener)
        intervalView.setListener(intervalListener)
    }

    fun setState(state: ReceptionMode) {
        when (state) {
            // Passing null makes no sub-view match, so all three are hidden.
            ReceptionMode.EVERYDAY -> showOnly(null)
            ReceptionMode.DAY_INTERVAL -> showOnly(intervalView)
            ReceptionMode.CYCLE -> showOnly(cycleView)
            ReceptionMode.WEEKDAY -> showOnly(daysView)
        }
        typeView.setText(state.titleRes)
    }

    /**
     * Each managed sub-view is shown only when it is the given view.
     */
    private fun showOnly(visibleView: View?) {
        views.forEach {
            it.setVisible(it == visibleView)
        }
    }

    fun resetState() {
        setState(ReceptionMode.defaultMode())
        daysView.resetAnswers()
        cycleView.resetCounts()
        // The interval is reset to 0 here, which also refreshes its end label.
        updateInterval(0)
    }

    fun bind(
        state: ReceptionMode,
        selectedDays: List<Boolean>,
        medicationPeriod: Int?,
        breakPeriod: Int?,
        interval: Int?
    ) {
        // The mode is applied first, and then each sub-view is filled from its own argument,
        // including sub-views hidden by the mode.
        setState(state)
        daysView.setUserAnswers(selectedDays)
        cycleView.setCounts(medicationPeriod, breakPeriod)
        updateInterval(interval)
    }

    fun updateInterval(count: Int?) {
        intervalView.setCountSilent(count)
        // The end label is the plural day form chosen for the count (null counts as 0), a space,
        // then the interval string; a count of 3 uses the plural form for 3.
        intervalView.setEndLabel(resources
            .getQuantityString(PluralRes.label_medicine_period_days, count ?: 0) + " " + context.getString(StringRes.interval))
    }

    /**
     * Clears both sub-view listeners and drops the action callback once the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cycleView.clearListener()
        intervalView.clearListener()
        actionCallback = null
    }

    fun setCallbacks(callbacks: ActionCallback) {
        this.actionCallback = callbacks
    }
}
