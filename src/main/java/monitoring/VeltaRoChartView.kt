/*
 * View contract for VeltaRo entries over a selected period: chart data, item list, chart or list
 * mode, loading, and labels for the day, week, month or year.
 */
package monitoring

import app.mvp.ItemListView
import me.ondoc.data.models.VeltaRoRealmObject
import java.util.Date

interface VeltaRoChartView<VeltaRoModel> : ItemListView<VeltaRoModel>
        where VeltaRoModel : VeltaRoRealmObject {
    fun showChartData(chartData: List<VeltaRoModel>)
    override fun setItems(items: List<VeltaRoModel>)
    fun setAddNewVisible(isCanAddNew: Boolean)
    fun openEntry(entryId: Long)
    fun showChart()
    fun showLoadingState()
    fun showList()

    fun showPeriodName(currentPeriod: String)

    fun showYearPeriod(year: Int)
    fun showMonthOfYear(month: Int, year: Int)
    fun showWeekRange(startDate: Date, endDate: Date)

    /**
     * Both bounds are epoch milliseconds, and the end is the start of the next period.
     */
    fun showPeriodRange(periodMin: Long, periodMax: Long)
    fun showDate(day: Date)

    fun showDay(day: Long)
    fun showMonth(month: Int, year: Int)
    fun showWeek(weekStart: Long)
    fun showYear(year: Int)
}
