/*
 * Shows the weight indicator chart and opens the add/edit screen for entries. initPresenter builds
 * a WeightVeltaRoPresenter from Koin and DependencyAccess stores. The period presenter and data
 * source are both that presenter's weightVeltaRoDelegate, so loading and period switching share
 * one object. showChartData turns each loaded model into a chart Entry and replaces the chart's
 * line data.
 */
package me.ondoc.patient.ui.screens.monitoring.indicators.weight

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import app.veltaro.ui.IndicatorMarkerView
import app.veltaro.ui.VeltaRoFragment
import app.koin2.getKoinScope
import app.bootstrap.DependencyAccess
import app.user.UserIdSource
import app.mvp.Loadable
import auth.presenter.LogoutAware
import monitoring.VeltaRoChartView
import monitoring.VeltaRoPeriodView
import me.ondoc.data.models.WeightVeltaRoModel
import weightindicator.WeightMarkerView
import weightindicator.WeightVeltaRoChartDelegate
import weightindicator.WeightVeltaRoPresenter
import resources.StringRes

class WeightVeltaRoFragment : VeltaRoFragment<WeightVeltaRoModel, WeightVeltaRoChartDelegate>(), VeltaRoChartView<WeightVeltaRoModel>, LogoutAware {

    override val titleResId: Int = StringRes.monitored_indicator_weight

    /**
     * Must only be read after initPresenter has assigned presenter; until then the lateinit
     * property throws.
     */
    override val periodPresenter: VeltaRoPeriodView<WeightVeltaRoModel, *>
        get() = presenter.weightVeltaRoDelegate

    override val dataSource: Loadable<WeightVeltaRoModel, *>
        get() = periodPresenter

    /**
     * Lazy, so the marker view is built on first use, when requireActivity() can succeed.
     */
    override val periodMarker: IndicatorMarkerView<WeightVeltaRoModel> by lazy { WeightMarkerView(requireActivity()) }

    override lateinit var presenter: WeightVeltaRoPresenter

    override fun initPresenter() {
        presenter = WeightVeltaRoPresenter(
                getKoinScope().get<UserIdSource>(),
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore()
        )
    }

    override fun createAdapter() = WeightVeltaRoChartDelegate(requireContext(), this)

    /**
     * Request code 6677 is shared with the add launch below, so both results arrive under the same
     * code.
     */
    override fun openEntry(entryId: Long) = WeightVeltaRoAddEditActivity.launch(requireActivity(), this, entryId, 6677)

    override fun showChartData(chartData: List<WeightVeltaRoModel>) {
        super.showChartData(chartData)
        // For an empty list only the base handling runs and the chart data is left untouched.
        if (chartData.isEmpty()) return
        val lineDataSet = createDataSet("Weight",
                chartData.map { Entry(it.graphTime, it.value?.toFloat() ?: 0f, it) })
        chart.data = LineData(lineDataSet)
        // Notifying and then invalidating makes the chart recompute its bounds and redraw with the
        // new data set.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    override fun showLoadingState() = WeightVeltaRoAddEditActivity.launch(requireActivity(), this, requestCode = 6677)
}
