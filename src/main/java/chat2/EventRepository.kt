/*
 * Handles event operations for a patient by calling PatientEndpoints and mirroring each returned
 * EventModel into local Realm storage. Most mutating calls take the server model, remove its
 * wrapper from the list it no longer belongs to, cache it, and emit Unit. Paging reads the locally
 * stored count, requests the next page from that offset, and caches the result as wrappers of the
 * given type. Every public stream ends with withIoSchedulers.
 */
package chat2

import app.cache.ModelCacher
import app.event2.EventDraft
import app.realm.cache.cacheModelList
import app.realm.cache.cacheModelWithIndex
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.realm.f1_2
import me.ondoc.data.models.EventDetailParams
import me.ondoc.data.models.EventModel
import me.ondoc.data.wrappers.EventModelWrapper
import me.ondoc.data.wrappers.EventWrapperType
import me.ondoc.patient.data.PatientEndpoints

/**
 * The only state is the endpoints reference, so each call builds an independent Flowable.
 */
class EventRepository(private val endpoints: PatientEndpoints) : EventApi {

    // Drops the wrapper of the other list, so the event stays only in the list matching its archived state.
    private fun updateEventWrappers(event: EventModel): EventModel {
        // use closes the instance after the block, including when the rethrow below propagates.
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                // isArchived is nullable, so null counts as not archived and the ARCHIVED wrapper
                // is deleted.
                if (event.isArchived == true)
                    EventModelWrapper.findByIdAndType(realm, event.id, EventWrapperType.ACTUAL)?.deleteFromRealm()
                else
                    EventModelWrapper.findByIdAndType(realm, event.id, EventWrapperType.ARCHIVED)?.deleteFromRealm()
                realm.commitTransaction()
            } catch (e: Throwable) {
                // Cancelling only an open transaction covers failures before commit, and the
                // rethrow turns them into an error on the calling Flowable.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
        return event
    }

    /**
     * Emits how many models cacheModelList passes on, not a total count.
     */
    fun loadEventPages(withOffset: Boolean, type: EventWrapperType, eventRequest: (Long) -> Flowable<List<EventModel>>): Flowable<Int> {
        return countAllFlowable(withOffset, EventModelWrapper, type)
            .flatMap { realmOffset ->
                Flowable.zip(Flowable.just(realmOffset), eventRequest(realmOffset), BiFunction<Long, List<EventModel>, Pair<Long, List<EventModel>>> { offset, data ->
                    Pair(offset, data)
                })
            }
            .cacheModelList(EventModelWrapper, type)
            .map { it.size }
            .withIoSchedulers()
    }

    /**
     * Wrapper cleanup runs before the model is cached, in separate transactions.
     */
    override fun updateLocalEvent(eventId: Long, localEventModel: EventDraft): Flowable<Unit> {
        return endpoints.updateEventFull(eventId, localEventModel.toRequestModel())
            .map { updateEventWrappers(it) }
            .doOnNext { ModelCacher.cacheInNewTransaction(it) }
            .map { }
            .withIoSchedulers()
    }

    /**
     * A newly created event is always indexed into the ACTUAL list.
     */
    override fun createLocalEvent(localEventModel: EventDraft): Flowable<Unit> {
        return endpoints.addEvent(localEventModel.toRequestModel())
            .cacheModelWithIndex(EventModelWrapper, EventWrapperType.ACTUAL)
            .map {  }
            .withIoSchedulers()
    }

    /**
     * Sends only the reminder settings built from the draft, not the full event.
     */
    override fun syncLocalEvent(eventId: Long, localEventModel: EventDraft): Flowable<Unit> {
        return endpoints.updateEventReminders(eventId, localEventModel.buildNotificationsRequest())
            .map { updateEventWrappers(it) }
            .doOnNext { ModelCacher.cacheInNewTransaction(it) }
            .map { }
            .withIoSchedulers()
    }

    /**
     * Caching the model and dropping its ACTUAL wrapper share one transaction. The ACTUAL wrapper
     * is removed regardless of the returned isArchived value.
     */
    override fun archiveEvent(eventId: Long): Flowable<Unit> {
        return endpoints.archiveEvent(eventId)
            .doOnNext { model ->
                f1_2.a().use { realm ->
                    try {
                        realm.beginTransaction()
                        ModelCacher.cacheModel(realm, model)
                        EventModelWrapper.findByIdAndType(realm, eventId, EventWrapperType.ACTUAL)?.deleteFromRealm()
                        realm.commitTransaction()
                    } catch (e: Throwable) {
                        if (realm.isInTransaction) {
                            realm.cancelTransaction()
                        }
                        throw e
                    }
                }
            }
            .map {  }
            .withIoSchedulers()
    }

    override fun cancelEvent(eventId: Long): Flowable<Unit> {
        return endpoints.cancelEvent(eventId)
            .map { updateEventWrappers(it) }
            .doOnNext { ModelCacher.cacheInNewTransaction(it) }
            .map { }
            .withIoSchedulers()
    }

    /**
     * Unlike cancel, no wrapper is removed here.
     */
    override fun confirmEvent(eventId: Long): Flowable<Unit> {
        return endpoints.confirmEvent(eventId)
            .doOnNext { ModelCacher.cacheInNewTransaction(it) }
            .map { }
            .withIoSchedulers()
    }

    /**
     * Nothing local is changed, so a stored copy of the event remains after deletion.
     */
    override fun deleteEvent(eventId: Long): Flowable<Unit> {
        return endpoints.deleteEvent(eventId)
            .map {  }
            .withIoSchedulers()
    }

    /**
     * A paymentInvoiceId of 0 yields a null second element. Otherwise the invoice and then that
     * merchant's cards are fetched in sequence.
     */
    override fun getEventDetails(eventId: Long): Flowable<Pair<EventModel, AggregatedPaymentDetails?>> {
        return endpoints.getEventDetails(eventId)
            .flatMap { detailedEvent ->
                if (detailedEvent.paymentInvoiceId == 0L)
                    Flowable.just(Pair<EventModel, AggregatedPaymentDetails?>(detailedEvent, null))
                else
                    endpoints.getInvoice(detailedEvent.paymentInvoiceId)
                        .flatMap { invoice ->
                            endpoints.getPaymentCards(invoice.merchantSettings.id)
                                .map { cards ->
                                    val paymentCardExists = cards.isNotEmpty()
                                    val defaultPaymentCardExists = cards.any { it.isPrimary }
                                    // Any card enables online payment. One non-primary card gives
                                    // isPayingOnline true and defaultPaymentCardExists false.
                                    val isPayingOnline = paymentCardExists

                                    // Mutates the model before it is cached. Example: 100 by
                                    // discount plus 50 by bonus points stores 150.
                                    detailedEvent.discount = invoice.amountChargedByDiscount + invoice.amountChargedByBonusPoints
                                    detailedEvent.invoiceType = invoice.paymentType.name

                                    Pair<EventModel, AggregatedPaymentDetails?>(detailedEvent, AggregatedPaymentDetails(invoice, EventDetailParams(isPayingOnline, defaultPaymentCardExists)))
                                }
                        }
            }
            .doOnNext { (event, _) ->
                updateEventWrappers(event)
                // Runs for both branches, so events with or without an invoice are cached the same
                // way.
                ModelCacher.cacheInNewTransaction(event)
            }
            .withIoSchedulers()
    }

    override fun countEvents(withOffset: Boolean, type: EventWrapperType): Flowable<Int> {
        // when is exhaustive over the two wrapper types, and each selects the endpoint for its own
        // list.
        return when (type) {
            EventWrapperType.ACTUAL -> loadEventPages(withOffset, type) { endpoints.getActualEvents(it) }
            EventWrapperType.ARCHIVED -> loadEventPages(withOffset, type) { endpoints.getArchiveEvents(it) }
        }
    }

}
