/*
 * Event list for the ACTUAL type that, once the view is ready, also turns the add action on or
 * off.
 */
package event

import app.user.UserIdSource
import app.rx.SubscriptionManager
import chat2.EventApi
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.wrappers.EventWrapperType
import app.mvp.Loadable
import me.ondoc.patient.data.models.vm.EventListViewModel

class EventActualPresenter(
    private val userLoggedIdProvider: UserIdSource,
    usecases: EventApi,
    processor: SubscriptionManager
) : EventListPresenter<EventListAddView>(usecases, processor),
    Loadable<EventListViewModel, EventListAddView> {

    override val type: EventWrapperType = EventWrapperType.ACTUAL

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        val currentUser = FamilyUserModel.findById(getRealm(), userLoggedIdProvider.userIdValue)
        // Adding is enabled only if the config flag is on and the logged-in user's access level is
        // not "view". If that user is not found in Realm, the flag alone decides.
        view?.setAddEnabled(
            jsonConfig.isEventAddEnabled &&
                    currentUser?.eventsAccessLevel != "view"
        )
    }
}
