/*
 * Screen for adding or editing one pressure reading. initPresenter builds the presenter from
 * DependencyAccess stores. The presenter then sets the picker range through setSliderRange and the
 * current pair through showPressure. User changes go back through
 * veltaRoAddEditDelegate.setPressure. The presenter is lateinit, so initPresenter must run before
 * setupViews or any picker callback touches it.
 */
package app.monitoring.pressure

import android.widget.NumberPicker
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.monitoring.BaseIndicatorAddEditFragment
import app.viewfinder.fragmentView
import me.ondoc.patient.R
import pressure.PressureView
import app.strings.StringRes

/**
 * Adds or edits one blood pressure reading: the upper value in the first picker, the lower in the
 * second.
 */
class PressureVeltaRoAddEditFragment : BaseIndicatorAddEditFragment<PressureView>(), PressureView {

    override lateinit var presenter: PressureVeltaRoAddEditPresenter

    override val indicatorView: PressureVeltaRoAddEditPresenter
        get() = presenter

    override val titleRes: Int
        get() = StringRes.monitored_indicator_pressure

    private val topPicker by fragmentView<NumberPicker>(R.id.fmaes_np_first)

    private val bottomPicker by fragmentView<NumberPicker>(R.id.fmaes_np_second)

    private val valueView by fragmentView<TextView>(R.id.fmaes_tv_value)

    override fun initPresenter() {
        presenter = PressureVeltaRoAddEditPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun setupViews() {
        super.setupViews()
        // One listener serves both pickers and ignores its old and new arguments. It reads both
        // pickers' current values, so a change on either sends the full pair.
        val listener = NumberPicker.OnValueChangeListener { _, _, _ ->
            presenter.veltaRoAddEditDelegate.setPressure(topPicker.value, bottomPicker.value)
            showValue(topPicker.value, bottomPicker.value)
        }
        topPicker.setOnValueChangedListener(listener)
        bottomPicker.setOnValueChangedListener(listener)
    }

    /**
     * Both pickers share one range. NumberPicker moves a current value that falls outside a new
     * min or max into the range.
     */
    override fun setSliderRange(min: Int, max: Int) {
        topPicker.minValue = min
        topPicker.maxValue = max
        bottomPicker.minValue = min
        bottomPicker.maxValue = max
    }

    /** This screen has no chart: the pickers' range (setSliderRange) bounds the values. */
    override fun setChartRange(min: Int, max: Int) {
    }

    /**
     * NumberPicker does not call OnValueChangeListener when value is set in code. So this does not
     * echo back to the presenter, and it updates the label itself.
     */
    override fun showPressure(pressureTop: Int, pressureBottom: Int) {
        topPicker.value = pressureTop
        bottomPicker.value = pressureBottom
        showValue(pressureTop, pressureBottom)
    }

    private fun showValue(top: Int, bottom: Int) {
        valueView.text = "$top/$bottom"
    }
}
