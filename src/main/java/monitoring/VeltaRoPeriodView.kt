/*
 * Presenter contract for a VeltaRo chart screen: loadable items plus selecting a day, week, month
 * or year, toggling chart or list view, and reloading the current period.
 */
package monitoring

import app.mvp.Loadable
import app.mvp.TaggedPresenter
import me.ondoc.data.models.VeltaRoRealmObject
import java.util.Date

interface VeltaRoPeriodView<VeltaRoModel, View : VeltaRoChartView<VeltaRoModel>>
    : Loadable<VeltaRoModel, View>, TaggedPresenter<View> where VeltaRoModel : VeltaRoRealmObject {
    fun onEntryClicked(entryId: Long)
    fun selectPeriod(newPeriod: String)
    fun selectDay(day: Date)
    fun selectWeek(dayOfWeek: Date)
    fun selectMonth(month: Int, year: Int)
    fun selectYear(year: Int)
    fun updateCurrentPeriod()
    fun showLoading()
    fun showCurrentPeriod()
    fun toggleViewType()
    fun reloadCurrentPeriod()
}
