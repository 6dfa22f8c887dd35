package app.veltaro.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core2.Destroyable2
import app.datetime.DateFormats
import app.ui.RecyclerListFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import app.widgets.HeaderFooterAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import me.ondoc.data.models.VeltaRoRealmObject
import me.ondoc.patient.R
import me.ondoc.patient.ui.screens.monitoring.RatioLineChart
import monitoring.VeltaRoChartView
import monitoring.VeltaRoPeriodView
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

/**
 * One monitored indicator: its entries of the chosen period ("day", "week", "month", "year") as a
 * chart or as a list, a period picker, a period start picker and an add button. Subclasses give the
 * period presenter (periodPresenter or getIndicatorDelegate, one of the two), the chart marker and
 * the data sets of the chart.
 */
abstract class VeltaRoFragment<Model : VeltaRoRealmObject, Adapter> :
    RecyclerListFragment<Model, Long, Adapter>(), VeltaRoChartView<Model>, PeriodChangeListener, DatePickerHost
        where Adapter : HeaderFooterAdapter<Model, Long>, Adapter : Destroyable2 {

    /** Each subclass overrides this or getIndicatorDelegate. */
    open val periodPresenter: VeltaRoPeriodView<Model, *>
        get() = getIndicatorDelegate()

    open fun getIndicatorDelegate(): VeltaRoPeriodView<Model, *> = periodPresenter

    abstract val periodMarker: IndicatorMarkerView<Model>

    override val layoutId: Int
        get() = R.layout.fragment_monitored_indicator

    val chart by fragmentView<RatioLineChart>(R.id.fmi_chart)

    private val titleView by fragmentView<TextView>(R.id.fmi_tv_title)

    private val periodButton by fragmentView<TextView>(R.id.fmi_btn_period)

    private val periodStartButton by fragmentView<TextView>(R.id.fmi_btn_period_start)

    private val viewSwitchButton by fragmentView<View>(R.id.fmi_btn_view_switch)

    private val addButton by fragmentView<View>(R.id.fab)

    private var period = "year"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(titleResId)
        periodButton.setOnClickListener {
            PeriodPickerDialogFragment.newInstance(period).show(childFragmentManager, PERIOD_DIALOG_TAG)
        }
        periodStartButton.setOnClickListener { periodPresenter.updateCurrentPeriod() }
        viewSwitchButton.setOnClickListener { periodPresenter.toggleViewType() }
        addButton.setOnClickListener { periodPresenter.showLoading() }
        periodPresenter.showCurrentPeriod()
    }

    /** A list row was tapped: the presenter opens it when the user may edit. */
    override fun onSelected(model: Long) {
        periodPresenter.onEntryClicked(model)
    }

    override fun onPeriodChanged(newPeriod: String) {
        periodPresenter.selectPeriod(newPeriod)
        periodPresenter.showCurrentPeriod()
    }

    /** With no entries the chart is cleared; subclasses set the data sets otherwise. */
    override fun showChartData(chartData: List<Model>) {
        if (chartData.isEmpty()) {
            chart.data = null
            chart.invalidate()
        }
    }

    fun createDataSet(label: String, values: List<Entry>): LineDataSet = LineDataSet(values, label)

    override fun setAddNewVisible(isCanAddNew: Boolean) {
        addButton.setVisible(isCanAddNew)
    }

    /** An entry added, edited or deleted in its editor (started for a result): the period is loaded again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_CANCELED) periodPresenter.reloadCurrentPeriod()
    }

    /** Each load's end shows the list again (RecyclerListFragment): while the chart is the chosen view it stays hidden. */
    override fun updateEmptyView(show: Boolean) {
        super.updateEmptyView(show)
        if (chart.visibility == View.VISIBLE) recyclerView?.setVisible(false)
    }

    override fun showChart() {
        chart.setVisible(true)
        recyclerView?.setVisible(false)
    }

    override fun showList() {
        chart.setVisible(false)
        recyclerView?.setVisible(true)
    }

    override fun showPeriodName(currentPeriod: String) {
        period = currentPeriod
        periodMarker.setPeriod(currentPeriod)
        val index = PERIODS.indexOf(currentPeriod)
        periodButton.text = resources.getStringArray(R.array.event_type_periods).getOrNull(index) ?: currentPeriod
    }

    override fun showYearPeriod(year: Int) {
        periodStartButton.text = year.toString()
    }

    override fun showMonthOfYear(month: Int, year: Int) {
        periodStartButton.text = "${DateFormatSymbols().months[month - 1]} $year"
    }

    override fun showWeekRange(startDate: Date, endDate: Date) {
        periodStartButton.text = "${DateFormats.formatDotDate(startDate)} - ${DateFormats.formatDotDate(endDate)}"
    }

    /** The chart scales itself to the entries of the period, so the range needs no handling here. */
    override fun showPeriodRange(periodMin: Long, periodMax: Long) {
    }

    override fun showDate(day: Date) {
        periodStartButton.text = DateFormats.formatDotDate(day)
    }

    override fun showDay(day: Long) = pickDate(REQUEST_DAY, day)

    override fun showWeek(weekStart: Long) = pickDate(REQUEST_WEEK, weekStart)

    override fun showMonth(month: Int, year: Int) = pickDate(REQUEST_MONTH, dateOf(month, year))

    override fun showYear(year: Int) = pickDate(REQUEST_YEAR, dateOf(1, year))

    private fun dateOf(month: Int, year: Int) = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, 1)
    }.timeInMillis

    private fun pickDate(requestCode: Int, initialDate: Long) {
        DatePickerDialogs.newInstance(requestCode, initialDate).show(childFragmentManager, DATE_DIALOG_TAG)
    }

    /** The picked date chooses the day, the week it falls in, its month or its year. */
    override fun onDateSet(requestCode: Int, date: Date) {
        val calendar = Calendar.getInstance().apply { time = date }
        when (requestCode) {
            REQUEST_DAY -> periodPresenter.selectDay(date)
            REQUEST_WEEK -> periodPresenter.selectWeek(date)
            REQUEST_MONTH -> periodPresenter.selectMonth(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))
            REQUEST_YEAR -> periodPresenter.selectYear(calendar.get(Calendar.YEAR))
        }
    }

    companion object {
        /** In the order of the event_type_periods array. */
        private val PERIODS = listOf("day", "week", "month", "year")
        private const val PERIOD_DIALOG_TAG = "period_picker_dialog"
        private const val DATE_DIALOG_TAG = "period_start_picker_dialog"
        private const val REQUEST_DAY = 4101
        private const val REQUEST_WEEK = 4102
        private const val REQUEST_MONTH = 4103
        private const val REQUEST_YEAR = 4104
    }
}
