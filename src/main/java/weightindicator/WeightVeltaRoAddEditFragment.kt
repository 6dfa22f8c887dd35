/*
 * Edits one weight entry through two number pickers, one for whole kilograms and one for tenths. A
 * change in either picker recomputes the weight, hands it to the presenter's add/edit delegate and
 * shows it in valueView. The presenter sets the pickers' ranges and the starting weight through
 * setWeightRange, setDecimalRange and setWeight.
 */
package weightindicator

import android.widget.NumberPicker
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.monitoring.BaseIndicatorAddEditFragment
import app.viewfinder.fragmentView
import me.ondoc.patient.R
import resources.StringRes
import ui.weightmonitor.WeightMonitoringView

/**
 * Adds or edits one weight entry: whole kilograms in the first picker, tenths in the second.
 */
class WeightVeltaRoAddEditFragment : BaseIndicatorAddEditFragment<WeightMonitoringView>(), WeightMonitoringView {

    override lateinit var presenter: WeightVeltaRoAddEditPresenter

    override val indicatorView: WeightVeltaRoAddEditPresenter
        get() = presenter

    override val titleRes: Int
        get() = StringRes.monitored_indicator_weight

    private val wholePicker by fragmentView<NumberPicker>(R.id.fmaes_np_first)

    private val decimalPicker by fragmentView<NumberPicker>(R.id.fmaes_np_second)

    private val valueView by fragmentView<TextView>(R.id.fmaes_tv_value)

    override fun initPresenter() {
        presenter = WeightVeltaRoAddEditPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun setupViews() {
        super.setupViews()
        // One listener serves both pickers and reads both current values; for example, 72 and 4
        // give 72.4.
        val listener = NumberPicker.OnValueChangeListener { _, _, _ ->
            val weight = wholePicker.value + decimalPicker.value / 10.0
            presenter.veltaRoAddEditDelegate.setWeightValue(weight)
            valueView.text = weight.toString()
        }
        wholePicker.setOnValueChangedListener(listener)
        decimalPicker.setOnValueChangedListener(listener)
    }

    override fun setDecimalRange(min: Int, max: Int) {
        decimalPicker.minValue = min
        decimalPicker.maxValue = max
    }

    override fun setWeightRange(min: Int, max: Int) {
        wholePicker.minValue = min
        wholePicker.maxValue = max
    }

    /** 72.4 shows 72 in the first picker and 4 in the second. */
    override fun setWeight(weight: Double) {
        // The weight is rounded to tenths before it is split: 72.46 becomes 725, so the pickers
        // show 72 and 5, while valueView shows the unrounded 72.46.
        val tenths = Math.round(weight * 10)
        wholePicker.value = (tenths / 10).toInt()
        decimalPicker.value = (tenths % 10).toInt()
        valueView.text = weight.toString()
    }
}
