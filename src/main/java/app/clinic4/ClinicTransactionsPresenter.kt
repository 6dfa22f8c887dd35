/*
 * Drives a paged list of the patient's clinic transactions. Loads go through the PatientClinicsApi
 * call, and the results are read back from Realm as detached copies and pushed to the view. The
 * filter state (clinic ids, the show-all flag and the date range) lives here. Each date or
 * show-all change redraws the filter and reloads from the first page, while setClinics only takes
 * effect on the next load.
 */
package app.clinic4

import app.datetime.DateTimeHelper
import app.mvp.FlowablePagedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.loadClinicTransactions
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.ClinicTransactionModel
import transactionfilter.DatePickedListener
import java.util.Calendar
import java.util.Date

/**
 * The patient's clinic payments, cached page by page, optionally limited to some clinics and to a
 * date range. With showAll the dates are not sent.
 */
class ClinicTransactionsPresenter<View : DatePickedListener>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : FlowablePagedPresenter<ClinicTransactionModel, View>(processor) {

    /**
     * Null until setClinics is called, and passed as it is to every load request.
     */
    private var clinicIds: List<Long>? = null

    private var showAll = true

    // The filter starts at the last month.
    private var dates: Pair<Long, Long> = Calendar.getInstance().let { calendar ->
        val end = calendar.timeInMillis
        // The start is one calendar month before now and the end is now, both in epoch
        // milliseconds.
        calendar.add(Calendar.MONTH, -1)
        calendar.timeInMillis to end
    }

    override fun getItems(): List<ClinicTransactionModel> =
        f1_2.a().use { realm -> realm.copyFromRealm(ClinicTransactionModel.findAll(realm)) }

    /**
     * Dates go out as ISO date-time strings only when showAll is false, while clinicIds is sent
     * either way.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> =
        usecases.loadClinicTransactions(
            withOffset,
            if (showAll) null else DateTimeHelper.formatIsoDateTime(Date(dates.first)),
            if (showAll) null else DateTimeHelper.formatIsoDateTime(Date(dates.second)),
            clinicIds,
        )

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.showFilter(showAll, dates)
    }

    override fun onLoadFinished() {
        super.onLoadFinished()
        // Items are reread from the whole cache after each load, so the empty view reflects
        // everything cached and not just the last page.
        val items = getItems()
        view?.setItems(items)
        view?.showEmptyView(items.isEmpty())
    }

    fun setClinics(ids: List<Long>) {
        clinicIds = ids
    }

    fun showDateFilter() {
        view?.showStartDatePicker(dates)
    }

    fun showDateRange() {
        view?.showEndDatePicker(dates)
    }

    fun onStartDateChanged(date: Long) {
        dates = date to dates.second
        onFilterChanged()
    }

    fun onEndDateChanged(date: Long) {
        dates = dates.first to date
        onFilterChanged()
    }

    fun onShowAllChanged(showAll: Boolean) {
        this.showAll = showAll
        onFilterChanged()
    }

    // A changed filter reloads from the first page.
    private fun onFilterChanged() {
        view?.showFilter(showAll, dates)
        loadData(withOffset = false)
    }
}
