/*
 * Searches time zones either by name or by coordinates and feeds the results to a paged list view.
 * Each filter change goes through setFilter, which cancels the running request, stores the new
 * criteria and reloads through buildLoadRequest. That request picks its source from the
 * useCoordinates flag and maps server models to list view models. It then hands them to the view
 * on the observe scheduler and emits their count to the paged base class. enableAutoDetect only
 * switches the flag and tells the view; the coordinate search itself starts when searchByCoords is
 * called.
 */
package timezone

import app.mvp.FlowablePagedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import me.ondoc.data.models.response.TimeZoneServerResponseModel
import me.ondoc.patient.data.models.vm.TimeZoneListViewModel
import observation.ObserveSchedulers
import scheduling.SubscribeSchedulers

class TimeZoneListPresenter<View : TimeZoneListView>(
    private val useCases: PatientClinicsApi,
    processor: SubscriptionManager
) : FlowablePagedPresenter<TimeZoneListViewModel, View>(processor), TimeZoneSearchContract<View> {

    private var timeZoneName: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Read at the moment buildLoadRequest calls fetchTimeZones, so changing it afterwards doesn't
     * affect a request that is already built.
     */
    @Volatile
    private var useCoordinates: Boolean = false

    private val timeZones: List<TimeZoneListViewModel> = emptyList()

    override fun subscribe() {
        view?.onLoadStart()

        subscribe(observableId, this)
    }

    override fun getItems(): List<TimeZoneListViewModel> {
        return timeZones
    }

    /**
     * Emits one item count per result list, and setItems runs on the observe scheduler before that
     * count is emitted.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return fetchTimeZones()
            .observeOn(ObserveSchedulers.scheduler())
            .map(TimeZoneViewModelMapper.instance::invoke)
            .doOnNext { view?.setItems(it) }
            .map(TimeZoneCountMapper.instance::invoke)
            .subscribeOn(SubscribeSchedulers.scheduler())
    }

    private fun fetchTimeZones(): Flowable<List<TimeZoneServerResponseModel>> {
        return if (useCoordinates) {
            useCases.searchTimeZone(latitude = latitude, longitude = longitude)
        } else {
            useCases.searchTimeZone(timeZoneName = timeZoneName)
        }
    }

    /**
     * Arguments left out become null, so a name search clears the coordinates and a coordinate
     * search clears the name.
     */
    private fun setFilter(timeZoneName: String? = null, latitude: Double? = null, longitude: Double? = null) {
        unsubscribe(observableId)

        this.timeZoneName = timeZoneName
        this.latitude = latitude
        this.longitude = longitude

        loadData(false)
    }

    fun enableAutoDetect() {
        useCoordinates = true
        view?.onAutoDetectEnabled()
    }

    fun selectTimeZone(timeZoneName: String) {
        useCoordinates = false
        setFilter(timeZoneName)
    }

    override fun searchByCoords(latitude: Double?, longitude: Double?) {
        setFilter(latitude = latitude, longitude = longitude)
    }


    private class TimeZoneCountMapper : Function1<List<TimeZoneListViewModel>, Int> {

        companion object {
            val instance = TimeZoneCountMapper()
        }

        override fun invoke(items: List<TimeZoneListViewModel>): Int {
            return items.size
        }
    }

    private class TimeZoneViewModelMapper : Function1<List<TimeZoneServerResponseModel>, List<TimeZoneListViewModel>> {

        companion object {
            val instance = TimeZoneViewModelMapper()
        }

        override fun invoke(models: List<TimeZoneServerResponseModel>): List<TimeZoneListViewModel> {
            return models.map {
                it.recalculateId()
                TimeZoneListViewModel(it)
            }
        }
    }
}
