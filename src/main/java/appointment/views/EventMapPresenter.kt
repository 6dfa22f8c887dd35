/*
 * Presenter with no logic of its own, exposing a single location delegate.
 */
package appointment.views

import app.mvp.DelegatingPresenter
import app.presenter.event.LocationView
import app.presenter.event.LocationPresenter

class EventMapPresenter : DelegatingPresenter<Any>() {
    val eventMapDelegate = LocationPresenter<LocationView>()
}
