/*
 * Bundles separate delegates for clinic search, chat room start, city lookup and logout behind one
 * presenter for a view that is both ClinicSearchView and CityView. Every delegate is built from
 * the same PatientClinicsApi and SubscriptionManager. Search, paging and city-change calls are
 * forwarded to the clinic search delegate. City lookup by coordinates goes to the city delegate.
 * The fragment reaches clinicSearchDelegate and chatStarterDelegate directly instead of going
 * through forwarding methods.
 */
package app.chat.search

import app.city2.CityPicker
import app.city2.CityPresenter2 as CityPresenter
import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.mvp.ErrorHandlingPresenter
import app.rx.ErrorInterceptor
import app.rx.SubscriptionManager
import app.search.ClinicSearchPresenter as ClinicSearchDelegate
import app.search.ClinicSearchView
import app.search.filter.CitySearchListener
import app.user.UserIdSource
import app.widgets.SelectionMode
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.data.wrappers.ClinicModelWrapper
import app.clinic.ui3.RenmeRixRoomView
import app.city2.CityView

/**
 * V must implement both ClinicSearchView and CityView. The delegates themselves are typed to the
 * narrower view interfaces.
 */
class ClinicSearchPresenter<V>(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<V>(),
    CityPicker<V>,
    CitySearchListener<ClinicModelWrapper, V> where V : ClinicSearchView, V : CityView {

    val clinicSearchDelegate = ClinicSearchDelegate<ClinicSearchView>(usecases, processor)

    /**
     * Only this delegate receives the user id source.
     */
    val chatStarterDelegate = RenmeRixRoomPresenterImpl<RenmeRixRoomView>(userLoggedIdProvider, usecases, processor)

    val getCityDelegate = CityPresenter<CityView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * A getter, so it always reflects the delegate's current selection mode rather than a value
     * copied at construction.
     */
    val selectionMode: SelectionMode get() = clinicSearchDelegate.selectionMode

    override fun loadData(withOffset: Boolean) {
        clinicSearchDelegate.loadData(withOffset)
    }

    override fun onGetCity(latitude: Double, longitude: Double) {
        getCityDelegate.onGetCity(latitude, longitude)
    }

    override fun onGoToCitySearch() {
        clinicSearchDelegate.onGoToCitySearch()
    }

    override fun onSearch(query: String) {
        clinicSearchDelegate.onSearch(query)
    }

    /**
     * The city triple and query are passed on unchanged; unpacking them is left to the delegate.
     */
    override fun onSearchCityChanged(city: Triple<Long, String, Int>, query: String) {
        clinicSearchDelegate.onSearchCityChanged(city, query)
    }

    /**
     * The method name and the delegate's onPerformLogout differ; logout is handled entirely by
     * logoutDelegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    // Errors are not intercepted by this presenter.
    override fun setErrorInterceptor(errorInterceptor: ErrorInterceptor?) {
    }
}
