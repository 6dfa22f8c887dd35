/*
 * Shared paged presenter for event lists of one EventWrapperType, which each subclass picks
 * through type. The count request goes to the server, while items come from a Realm query for that
 * type that getItems turns into view models. changeListener pushes fresh items to the view. It is
 * passed to p in viewIsReady before the base call and to v in unbind before the base call. destroy
 * closes the held realm value.
 */
package event

import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.EventApi
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmResults
import io.realm.f1_2
import io.realm.p
import io.realm.s1_2
import io.realm.v
import me.ondoc.data.wrappers.EventModelWrapper
import me.ondoc.data.wrappers.EventWrapperType
import me.ondoc.patient.data.models.vm.EventListViewModel

abstract class EventListPresenter<View : EventListView>(
    private val usecases: EventApi,
    processor: SubscriptionManager,
) : FlowablePagedPresenter<EventListViewModel, View>(processor),
    Loadable<EventListViewModel, View> {

    abstract val type: EventWrapperType

    private val realm = f1_2.b()
    /**
     * Lazy because type is a subclass property that is not yet usable while this constructor runs.
     */
    private val eventModels = lazy {
        EventModelWrapper.findAllByType(getRealm(), type)
    }
    private val changeListener = object : s1_2<RealmResults<EventModelWrapper>> {

        override fun b(model: RealmResults<EventModelWrapper>) {
            view?.setItems(getItems())
        }
    }

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return usecases.countEvents(withOffset, type)
    }

    override fun getItems(): List<EventListViewModel> {
        val events = mutableListOf<EventListViewModel>()

        getEventModels().forEachIndexed { index, event ->
            // start date of the preceding event in the list
            val date = if (index > 0) getEventModels()[index - 1]?.model?.startDate else null

            event?.model?.let {
                // An ACTUAL list keeps events with isArchived false and an ARCHIVED list keeps
                // true ones. The date still comes from the preceding query entry, even when that
                // entry was filtered out.
                if (it.isArchived == (type == EventWrapperType.ARCHIVED)) {
                    events.add(EventListViewModel(it, date))
                }
            }
        }

        return events
    }

    fun getRealm(): Realm {
        return realm.value
    }

    fun getEventModels(): RealmResults<EventModelWrapper> {
        return eventModels.value
    }

    fun onEventClicked(eventId: Long) {
        view?.openEvent(eventId)
    }

    override fun destroy() {
        realm.value.close()
        super.destroy()
    }

    override fun start() {
        super.start()
        // Skipped on the first start; on any later start the items already stored are pushed to
        // the view at once.
        if (!isFirstStart()) {
            view?.setItems(getItems())
        }
    }

    override fun unbind() {
        eventModels.value.v(changeListener)
        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        eventModels.value.p(changeListener)
        super.viewIsReady(isFirstStart)
    }
}
