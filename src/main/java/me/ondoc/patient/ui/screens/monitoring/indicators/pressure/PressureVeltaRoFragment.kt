/*
 * Shows blood pressure readings on the shared VeltaRo period screen. initPresenter builds the
 * presenter, and the presenter's pressure delegate then serves both as the data source and as the
 * period view. showChartData plots two lines from the same readings, one for the top values and
 * one for the bottom values. openEntry and showLoadingState both open the add/edit activity with
 * request code 6677.
 */
package me.ondoc.patient.ui.screens.monitoring.indicators.pressure

import app.bootstrap.getSessionStore
import app.bootstrap.getSettingsStore
import app.koin2.getKoinScope
import app.mvp.Loadable
import app.veltaro.ui.IndicatorMarkerView
import app.veltaro.ui.VeltaRoFragment
import app.monitoring.pressure.PressureIndicatorMarkerView
import app.monitoring.pressure.PressureVeltaRoAdapter
import app.monitoring.pressure.PressureVeltaRoPresenter
import app.strings.StringRes
import app.user.UserIdSource
import auth.presenter.LogoutAware
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import me.ondoc.data.models.PressureVeltaRoModel
import monitoring.VeltaRoChartView
import monitoring.VeltaRoPeriodView

class PressureVeltaRoFragment :
    VeltaRoFragment<PressureVeltaRoModel, PressureVeltaRoAdapter>(),
    VeltaRoChartView<PressureVeltaRoModel>,
    LogoutAware {

    override lateinit var presenter: PressureVeltaRoPresenter

    /**
     * Reads the lateinit presenter, so using it before initPresenter has run throws
     * UninitializedPropertyAccessException.
     */
    override val dataSource: Loadable<PressureVeltaRoModel, *>
        get() = getIndicatorDelegate()

    override val titleResId: Int
        get() = StringRes.monitored_indicator_pressure

    override fun initPresenter() {
        presenter = PressureVeltaRoPresenter(
            userIdSource = getKoinScope().get<UserIdSource>(),
            settingsStore = getSettingsStore(),
            sessionStore = getSessionStore()
        )
    }

    override fun getIndicatorDelegate(): VeltaRoPeriodView<PressureVeltaRoModel, *> {
        return presenter.pressureVeltaRoDelegate
    }

    /**
     * Built the first time periodMarker is read. requireActivity throws if the fragment is not
     * attached at that moment.
     */
    private val chartHolder by lazy { PressureIndicatorMarkerView(requireActivity()) }

    override val periodMarker: IndicatorMarkerView<PressureVeltaRoModel>
        get() = chartHolder

    override fun showChartData(chartData: List<PressureVeltaRoModel>) {
        // The base class handles the list first. An empty list then returns early and leaves the
        // chart's current data in place.
        super.showChartData(chartData)
        if (chartData.isEmpty()) return

        val valuesTop = ArrayList<Entry>(chartData.size)
        val valuesBottom = ArrayList<Entry>(chartData.size)

        // Each reading adds one point to each line, with the same x value and the reading itself
        // attached as point data. For example, two readings give two top points and two bottom
        // points.
        chartData.forEach { entity ->
            valuesTop.add(Entry(entity.graphTime, entity.valueTop.toFloat(), entity))
            valuesBottom.add(Entry(entity.graphTime, entity.valueBottom.toFloat(), entity))
        }

        val setTop = createDataSet(label = "Top", values = valuesTop)
        val setBottom = createDataSet(label = "Bottom", values = valuesBottom)

        val data = LineData(setTop, setBottom)

        chart.data = data

        // The chart has to recompute from the new data before invalidate redraws it.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    override fun createAdapter(): PressureVeltaRoAdapter {
        return PressureVeltaRoAdapter(requireContext(), this)
    }

    override fun openEntry(entryId: Long) {
        PressureVeltaRoAddEditActivity.start(
            requireActivity(),
            this,
            entryId,
            requestCode = 6677
        )
    }

    /**
     * Leaves out the entry id, so the activity gets the default of -1.
     */
    override fun showLoadingState() {
        PressureVeltaRoAddEditActivity.start(
            requireActivity(),
            this,
            requestCode = 6677
        )
    }
}
