/*
 * Edits as-needed reminders through three count pickers: single dose, maximum per day and
 * interval. Each picker holds a listener that maps its change to one callback: single to
 * onTakingCountChanged, maximum per day to onTotalCountChanged, and interval to
 * onIntervalCountChanged. The current unit's label appears after the single and maximum pickers
 * and is rebuilt whenever the unit is set or bound. Picker listeners are removed on detach and
 * reinstalled on attach. countCallbacks is also cleared on detach and stays null until
 * setCallbacks runs again.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.extensions.getLayoutInflater
import app.medicine.edit.NotificationCountCallbacks
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.viewView
import me.ondoc.patient.data.models.MedicamentUnit
import strings.StringRes

class MedicineNotificationOfNecessityView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val singleCountView: SelectCountView by viewView(ResourceIds.lmnn_scv_single)
    private val maxInDayCountView: SelectCountView by viewView(ResourceIds.lmnn_scv_max_in_day)
    private val intervalCountView: SelectCountView by viewView(ResourceIds.lmnn_scv_interval)

    private val layoutResId: Int
        get() = LayoutIds.layout_medicine_notification_necessity

    var countCallbacks: NotificationCountCallbacks? = null

    /**
     * Starts at the default unit so that init can build end labels before any bind.
     */
    private var unit: MedicamentUnit = MedicamentUnit.defaultValue

    /**
     * Only stores the unit; the labels keep the old unit until updateEndLabels runs, which setUnit
     * does.
     */
    fun assignUnit(u: MedicamentUnit) {
        unit = u
    }

    /**
     * Kept as fields so the same instances can be reinstalled in onAttachedToWindow after
     * clearListener removed them.
     */
    private val singleCountListener = SelectCountListener { countCallbacks?.onTakingCountChanged(it) }

    private val maxInDayCountListener = SelectCountListener { countCallbacks?.onTotalCountChanged(it) }

    private val intervalCountListener = SelectCountListener { countCallbacks?.onIntervalCountChanged(it) }

    init {
        initView()
        updateEndLabels()
    }

    fun initView() {
        context.getLayoutInflater().inflate(layoutResId, this, true)

        singleCountView.setListener(singleCountListener)
        maxInDayCountView.setListener(maxInDayCountListener)
        intervalCountView.setListener(intervalCountListener)
    }

    /**
     * The unit is stored before the labels are rebuilt so they show the new unit; any of the
     * counts may be null.
     */
    fun bind(unit: MedicamentUnit, singleCount: Int?, maxInDayCount: Int?, intervalCount: Int?) {
        this.unit = unit
        singleCountView.setCountSilent(singleCount)
        maxInDayCountView.setCountSilent(maxInDayCount)
        intervalCountView.setCountSilent(intervalCount)
        updateEndLabels()
    }

    /**
     * The interval picker gets no end label here; only single and maximum per day show the unit.
     */
    fun updateEndLabels() {
        val single = context.getString(StringRes.medicament_necessity_notification_type_single, context.getString(unit.unitLabel))
        val maxInDay = context.getString(StringRes.medicament_necessity_notification_type_max_in_day, context.getString(unit.unitLabel))
        singleCountView.setEndLabel(single)
        maxInDayCountView.setEndLabel(maxInDay)
    }

    fun getIntervalCount(): Int? {
        return intervalCountView.count
    }

    fun getMaxInDayCount(): Int? {
        return maxInDayCountView.count
    }

    fun getSingleCount(): Int? {
        return singleCountView.count
    }

    fun setCallbacks(callbacks: NotificationCountCallbacks) {
        this.countCallbacks = callbacks
    }

    fun setUnit(unit: MedicamentUnit) {
        this.assignUnit(unit)
        updateEndLabels()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        singleCountView.setListener(singleCountListener)
        maxInDayCountView.setListener(maxInDayCountListener)
        intervalCountView.setListener(intervalCountListener)
    }

    override fun onDetachedFromWindow() {
        countCallbacks = null
        singleCountView.clearListener()
        maxInDayCountView.clearListener()
        intervalCountView.clearListener()
        super.onDetachedFromWindow()
    }
}
