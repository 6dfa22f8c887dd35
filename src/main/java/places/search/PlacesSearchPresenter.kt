/*
 * Holds the place search delegate that the fragment drives and a logout delegate built from the
 * two constructor values; logout requests are forwarded to that delegate.
 */
package places.search

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import placesearch.PlaceSearchPresenter
import placesearch.PlaceSearchView

class PlacesSearchPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    // region Delegates
    val placesSearchDelegate = PlaceSearchPresenter<PlaceSearchView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
    // endregion Delegates

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
