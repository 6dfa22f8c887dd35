/*
 * Keeps a selected period ("year", "month", "week" or "day") and its start time, counts entries
 * for it through a subclass request, and pushes period labels, ranges and chart data to the view.
 * viewIsReady attaches a Realm listener and loads. Each select call aligns a start time through
 * setPeriod, and reloadPeriod then shows the range and reloads. The period, the start and the view
 * type are saved by getState and read back by restoreState. Users whose access level is exactly
 * "view" get no add button and cannot open entries.
 */
package monitoring

import app.datetime.DateTimeHelper
import app.mvp.ItemPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.reactivex.Flowable
import io.realm.RealmChangeListener
import io.realm.RealmResults
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.VeltaRoRealmObject
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeFieldType
import java.util.Date

abstract class VeltaRoPresenter<VeltaRoModel, View>(protected val userLoggedIdProvider: UserIdSource,
                                                                             processor: SubscriptionManager
) : ItemPresenter<VeltaRoModel, View>(processor), VeltaRoPeriodView<VeltaRoModel, View>
        where VeltaRoModel : VeltaRoRealmObject, View : VeltaRoChartView<VeltaRoModel> {
    /**
     * Redraws the chart whenever the subclass realmResults change; it is attached in viewIsReady
     * and removed in unbind.
     */
    private val entriesListener = RealmChangeListener<RealmResults<VeltaRoModel>> {
        loadChartData()
    }

    /**
     * Handed to the base presenter as changeListener; it refreshes the empty, chart or list state
     * and passes the new results on as items.
     */
    private val summaryListener = RealmChangeListener<RealmResults<VeltaRoModel>> {
        updateViews()
        view?.setItems(it)
    }

    /**
     * Reads limit at call time, so the page size is 40.
     */
    override val pageSize: Int
        get() = limit

    /**
     * Final, so subclasses supply allEntriesResults instead.
     */
    final override fun getResults(): RealmResults<VeltaRoModel> = allEntriesResults()

    override val changeListener: RealmChangeListener<RealmResults<VeltaRoModel>>
        get() = summaryListener

    private val limit = 40
    private val viewTypeStateKey = "VIEW_TYPE_OUT_STATE"
    private val selectedPeriodStateKey = "SELECTED_PERIOD_OUT_STATE"
    private val periodStartStateKey = "PERIOD_START_OUT_STATE"

    /**
     * 0 means chart and 1 means list of charts, matching the companion constants.
     */
    private var viewType = 0

    /**
     * Any value other than the four known names makes setPeriod, showPeriodViews and
     * updateCurrentPeriod throw.
     */
    private var period = "year"

    /**
     * Holds the current time, not a period boundary, until setPeriod runs, for example from
     * restoreState when there is no saved state.
     */
    private var periodStart = DateTimeHelper.instance.now()

    protected abstract fun realmResults(): RealmResults<VeltaRoModel>

    /**
     * periodStart arrives as an ISO date-time string built in buildLoadRequest.
     */
    abstract fun countEntriesForPeriod(withOffset: Boolean, period: String, periodStart: String): Flowable<Int>

    protected abstract fun allEntriesResults(): RealmResults<VeltaRoModel>

    /**
     * Selecting the current period again does nothing. Otherwise the new period starts at the
     * boundary containing now: switching to "month" on 14 March gives 1 March 00:00.
     */
    final override fun selectPeriod(newPeriod: String) {
        if (period == newPeriod) {
            return
        }
        val newPeriodStart = DateTimeHelper.instance.now()

        // setPeriod updates both fields first, so reloadPeriod reads the new values.
        setPeriod(newPeriod, newPeriodStart)
        reloadPeriod(period, periodStart)
    }

    override fun selectDay(day: Date) {
        // Midnight of the given date in the helper's current time zone.
        val dayStart = DateTime(day, DateTimeHelper.instance.currentTimeZone).withTimeAtStartOfDay()
        applyPeriodStart(dayStart)
    }

    override fun showLoading() {
        view?.showLoadingState()
    }

    override fun selectWeek(dayOfWeek: Date) {
        // Monday of the week containing the date, at midnight: Thursday 7 March 2024 gives Monday
        // 4 March.
        val dateStart = DateTime(dayOfWeek, DateTimeHelper.instance.currentTimeZone)
                .withDayOfWeek(DateTimeConstants.MONDAY)
                .withTimeAtStartOfDay()

        applyPeriodStart(dateStart)
    }

    override fun selectMonth(month: Int, year: Int) {
        applyPeriodStart(startOfPeriod(1, month, year))
    }

    override fun selectYear(year: Int) {
        applyPeriodStart(startOfPeriod(1, DateTimeConstants.JANUARY, year))
    }

    override fun onEntryClicked(entryId: Long) {
        // A missing user also passes, since a null level is not equal to "view".
        val loggedFamilyUser = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        if (loggedFamilyUser?.medicalDataAccessLevel != "view") {
            view?.openEntry(entryId)
        }
    }

    override fun toggleViewType() {
        // Swaps between the two known types and keeps any other stored value unchanged.
        viewType = when (viewType) {
            VIEW_TYPE_CHART -> VIEW_TYPE_LIST_OF_CHARTS
            VIEW_TYPE_LIST_OF_CHARTS -> VIEW_TYPE_CHART
            else -> viewType
        }
        updateViews()
    }

    override fun loadData(withOffset: Boolean) {
        // Cancels the running count request before the base starts another, so only the latest
        // period's request stays subscribed.
        if (observableId != -1L) {
            unsubscribe(observableId)
        }
        super.loadData(withOffset)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        val loggedInFamilyUser = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        // Same access rule as onEntryClicked.
        view?.setAddNewVisible(loggedInFamilyUser?.medicalDataAccessLevel != "view")

        // Must be paired with the removal in unbind, because it is added on every viewIsReady
        // call.
        realmResults().addChangeListener(entriesListener)

        // Labels and the count request go first, then chart data from realmResults, then the
        // empty, chart or list state.
        reloadPeriod(period, periodStart)
        loadChartData()
        updateViews()
    }

    override fun unbind() {
        realmResults().removeChangeListener(entriesListener)
        super.unbind()
    }

    override fun getState(): HashMap<String, Any?> {
        val outStateBundle = super.getState()

        outStateBundle[viewTypeStateKey] = viewType
        outStateBundle[selectedPeriodStateKey] = period
        // Stored as epoch milliseconds, which restoreState casts back to Long.
        outStateBundle[periodStartStateKey] = periodStart.toDate().time

        return outStateBundle
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        // Expects all three keys written by getState. The restored start is built in the default
        // zone and is not re-aligned, while a null state aligns the current period and start
        // instead.
        state?.let { savedState ->
            viewType = savedState[viewTypeStateKey] as Int
            period = savedState[selectedPeriodStateKey] as String
            periodStart = DateTime(savedState[periodStartStateKey] as Long)
        } ?: setPeriod(period, periodStart)
    }

    /**
     * Builds midnight of a date by overwriting year, month, day and millis-of-day on the current
     * time, keeping its zone: (1, 3, 2024) gives 1 March 2024 00:00.
     */
    private fun startOfPeriod(day: Int, month: Int, year: Int) =
            DateTimeHelper.instance.now()
                    .toMutableDateTime()
                    .apply {
                        set(DateTimeFieldType.year(), year)
                        set(DateTimeFieldType.monthOfYear(), month)
                        set(DateTimeFieldType.dayOfMonth(), day)
                        set(DateTimeFieldType.millisOfDay(), 0)
                    }.toDateTime()

    /**
     * Aligns the given start to the period's boundary and only then records the period, so an
     * unknown name throws before the period changes.
     */
    fun setPeriod(period: String, periodStart: DateTime) {
        when (period) {
            "year" -> setYearPeriod(periodStart)
            "month" -> setMonthPeriod(periodStart)
            "week" -> setWeekPeriod(periodStart)
            "day" -> setDayPeriod(periodStart)
            else -> throw IllegalArgumentException("Unknown period: $period")
        }.also { this.period = period }
    }

    private fun setYearPeriod(startTime: DateTime) {
        periodStart = startOfPeriod(1, DateTimeConstants.JANUARY, startTime.year)
    }

    private fun setDayPeriod(startTime: DateTime) {
        periodStart = startTime.withTimeAtStartOfDay()
    }

    private fun setMonthPeriod(startTime: DateTime) {
        periodStart = startOfPeriod(1, startTime.monthOfYear, startTime.year)
    }

    private fun setWeekPeriod(startTime: DateTime) {
        // Keeps the day, then moves back to Monday of that week at midnight.
        periodStart = startOfPeriod(startTime.dayOfMonth, startTime.monthOfYear, startTime.year)
                .withDayOfWeek(DateTimeConstants.MONDAY)
                .withTimeAtStartOfDay()
    }

    private fun loadChartData() {
        // copyFromRealm hands the view unmanaged copies rather than live Realm objects.
        view?.showChartData(realm.copyFromRealm(realmResults()))
    }

    /**
     * Labels are shown before counts are requested, always with no offset.
     */
    private fun reloadPeriod(period: String, periodStart: DateTime) {
        showPeriodViews(periodStart, period)

        loadData(false)
    }

    private fun showPeriodViews(periodStart: DateTime, period: String) {
        // Each range ends at the start of the next period. A week from Monday 4 March ends at
        // Monday 11 March 00:00, while showWeekRange names Sunday 10 March as its last day.
        val startTimeMillis = periodStart.toDate().time

        when (period) {
            "week" -> {
                view?.showWeekRange(periodStart.toDate(), periodStart.plusDays(6).toDate())
                view?.showPeriodRange(startTimeMillis, periodStart.plusWeeks(1).toDate().time)
            }
            "day" -> {
                view?.showDate(periodStart.toDate())
                view?.showPeriodRange(startTimeMillis, periodStart.plusDays(1).millis)
            }
            "month" -> {
                view?.showMonthOfYear(periodStart.monthOfYear, periodStart.year)
                view?.showPeriodRange(startTimeMillis, periodStart.plusMonths(1).toDate().time)
            }
            "year" -> {
                view?.showYearPeriod(periodStart.year)
                view?.showPeriodRange(startTimeMillis, periodStart.plusYears(1).toDate().time)
            }
            else -> throw IllegalArgumentException("Unknown period: $period")
        }
    }

    override fun showCurrentPeriod() {
        view?.showPeriodName(period)
    }

    override fun reloadCurrentPeriod() {
        // Keeps the same instant but moves it into the helper's current zone, so labels and the
        // ISO start follow a zone change.
        periodStart = DateTime(periodStart, DateTimeHelper.instance.currentTimeZone)
        reloadPeriod(period, periodStart)
    }

    override fun updateCurrentPeriod() {
        // Weeks and days are sent as epoch milliseconds, while months and years are sent as field
        // numbers.
        when (period) {
            "week" -> view?.showWeek(periodStart.toDate().time)
            "month" -> view?.showMonth(periodStart.monthOfYear, periodStart.year)
            "year" -> view?.showYear(periodStart.year)
            "day" -> view?.showDay(periodStart.toDate().time)
            else -> throw IllegalArgumentException("Unknown period: $period")
        }
    }

    private fun applyPeriodStart(startTime: DateTime) {
        // setPeriod re-aligns the chosen start to the current period, so selectDay while "year" is
        // selected moves to 1 January of that day's year.
        setPeriod(period, startTime)
        reloadPeriod(period, periodStart)
    }

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        val period = period
        // The !! throws if the helper returns null for the formatted start.
        val startTime = DateTimeHelper.instance.formatIsoDateTime(periodStart.toDate())!!

        return countEntriesForPeriod(withOffset, period, startTime)
    }

    private fun updateViews() {
        // An empty list shows only the empty view and does not switch between chart and list.
        val isEmpty = getItems().isEmpty()
        view?.showEmptyView(isEmpty)

        if (isEmpty) {
            return
        }

        when (viewType) {
            VIEW_TYPE_LIST_OF_CHARTS -> view?.showList()
            VIEW_TYPE_CHART -> view?.showChart()
        }
    }

    override fun onLoadFinished() {
        // Updates only the empty state; switching between chart and list happens in updateViews.
        view?.showEmptyView(getItems().isEmpty())
    }

    /**
     * Values stored in viewType and saved by getState.
     */
    private companion object TypeHelper {
        const val VIEW_TYPE_CHART = 0
        const val VIEW_TYPE_LIST_OF_CHARTS = 1
    }

}
