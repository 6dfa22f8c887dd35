/*
 * A course-duration editor made of a type button, a start-date button and a period counter. The
 * buttons only report clicks to MedicineDurationCallbacks, and the owner pushes values back
 * through setState, setDate, setLength and restoreState. Counter changes go to a
 * MedicineDurationCounterListener built with this view. The counter label is a plural chosen by
 * both the current CourseLengthState and the count.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import common.StringRes
import app.datetime.DateFormats
import app.ui.ext.setVisible
import app.extensions.getLayoutInflater
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import java.util.Date
import app.medicine.edit.MedicineDurationCallbacks
import app.medicine.edit.MedicineDurationCounterListener
import app.viewfinder.viewView

public class MedicineDurationAddEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val typeView: Button by viewView(ResourceIds.laemd_btn_type)
    private val dateView: Button by viewView(ResourceIds.laemd_btn_date)
    private val periodView: SelectCountView by viewView(ResourceIds.laemd_scv_period)

    /**
     * Built in a field initializer, so it exists before init calls initViews and attaches it to
     * the counter.
     */
    private val listener: MedicineDurationCounterListener = MedicineDurationCounterListener(this)

    private var callbacks: MedicineDurationCallbacks? = null

    /**
     * Chooses the plural resource that updatePeriodLabel uses.
     */
    private var lengthState: CourseLengthState = CourseLengthState.defaultState()

    public fun getLayoutResId(): Int = LayoutIds.layout_add_edit_medicine_duration

    /**
     * Starts with the default period, today's date as a short date, and a count of 0.
     */
    init {
        initViews()

        resetState()
    }

    public fun setCallbacks(callbacks: MedicineDurationCallbacks) {
        this@MedicineDurationAddEditView.callbacks = callbacks
    }

    public fun getLengthPeriodCount(): Int? = periodView.count

    fun getCallbacks(): MedicineDurationCallbacks? = callbacks

    private fun initViews() {
        context.getLayoutInflater().inflate(getLayoutResId(), this, true)
        typeView.setOnClickListener {
            callbacks?.onDurationConfirmed()
        }

        dateView.setOnClickListener {
            callbacks?.onDurationStarted()
        }

        periodView.setListener(listener)
    }

    private fun updateVisibility(showLength: Boolean) {
        typeView.setVisible(true)
        dateView.setVisible(true)
        periodView.setVisible(showLength)
    }

    fun updatePeriodLabel(count: Int?) {
        // A null count is treated as 0 when picking the plural form, so for example 1 and 5 can
        // produce different words.
        val periodLabel: String = resources.getQuantityString(lengthState.pluralResId(), count ?: 0)
        periodView.setEndLabel(periodLabel)
    }

    fun setState(state: DurationPeriod) {
        // INTERVAL shows the counter and CONSTANTLY hides it, while the type and date buttons stay
        // visible.
        when (state) {
            DurationPeriod.INTERVAL -> updateVisibility(true)
            DurationPeriod.CONSTANTLY -> updateVisibility(false)
        }
        typeView.setText(state.label())
    }


    private fun resetState() {
        setState(DurationPeriod.defaultPeriod())
        setDate(DateFormats.formatShortDate(Date()))
        setPeriodCount(0)
    }

    public fun setDate(date: String?) {
        // A date gets the "start from" prefix, and null clears the button text.
        if (date != null) {
            dateView.setText("${context.getString(StringRes.start_from)} $date")
        } else {
            dateView.setText(date)
        }
    }

    fun setLength(lengthState: CourseLengthState) {
        this.lengthState = lengthState
        // Recomputes the label with the counter's current value, so changing the length keeps the
        // count.
        updatePeriodLabel(periodView.count)
    }

    private fun setPeriodCount(count: Int?) {
        // The count is set silently, so the label is refreshed here by hand.
        periodView.setCountSilent(count)
        updatePeriodLabel(count)
    }

    /**
     * The steps are applied in this order: visibility and type text, then date, then length, and
     * last the count with its label.
     */
    public fun restoreState(state: DurationPeriod, date: String?, lengthState: CourseLengthState, lengthPeriodCount: Int?) {
        setState(state)
        setDate(date)
        setLength(lengthState)
        setPeriodCount(lengthPeriodCount)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // On detach, the counter listener and the callbacks are both cleared.
        periodView.clearListener()

        callbacks = null
    }
}
