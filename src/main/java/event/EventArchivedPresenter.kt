/*
 * Event list for the ARCHIVED type with no add action. All loading, filtering and view updates
 * come from EventListPresenter.
 */
package event

import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.EventApi
import me.ondoc.patient.data.models.vm.EventListViewModel
import me.ondoc.data.wrappers.EventWrapperType

class EventArchivedPresenter(
    usecases: EventApi,
    processor: SubscriptionManager
) : EventListPresenter<EventListView>(usecases, processor),
    Loadable<EventListViewModel, EventListView> {

    override val type: EventWrapperType = EventWrapperType.ARCHIVED
}
