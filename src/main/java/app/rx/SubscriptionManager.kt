/*
 * Keeps Rx requests running under an id so a subscriber can detach and later reattach without
 * losing results. Each subscribe call pipes a Flowable or Single into a ReplaySubject, stores it
 * with the upstream Disposable, and records a SUBSCRIBED state. resubscribe attaches a new
 * subscriber to the stored subject, which replays everything emitted so far. unsubscribe only
 * changes the state, while clearId disposes upstream and forgets the id.
 */
package app.rx

import app.logging.Loggable
import app.logging.logF
import app.logging.logskipError
import androidx.collection.LongSparseArray
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Random
import kotlin.math.absoluteValue
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subscribers.DefaultSubscriber
import kotlin.Pair
import kotlin.to

class SubscriptionManager : Loggable {

    // Per id, the replaying subject and the upstream subscription that feeds it.
    private val subscriptions: LongSparseArray<Pair<ReplaySubject<*>, Disposable>> = LongSparseArray(10)

    val states: LongSparseArray<RequestState> = LongSparseArray(10)

    override val logEnabled: Boolean = true

    // Retries random values until one is not a key in subscriptions; states is not checked.
    fun getId(): Long {
        var id: Long
        do {
            id = Random().nextLong().absoluteValue
        } while (subscriptions.containsKey(id))
        return id
    }

    fun clearId(id: Long) {
        if (logEnabled) logF(loggerTag, "Clearing id: $id")
        subscriptions.get(id)?.second?.dispose()
        subscriptions.remove(id)
        states.remove(id)
    }

    fun getState(id: Long): RequestState {
        // -1 means no request and reads as IDLE; ids with no state also read as IDLE.
        if (id == -1L) return RequestState.IDLE
        val state = states.get(id)
        if (logEnabled) logF(loggerTag, "State for id: $id — ${state?.name ?: "IDLE"}")
        return state ?: RequestState.IDLE
    }

    fun <T> resubscribe(
        id: Long,
        subscriber: DefaultSubscriber<T>
    ): Disposable? {
        if (logEnabled) logF(loggerTag, "Resubscribing with id: $id")

        if (!subscriptions.containsKey(id) && logEnabled) logskipError(loggerTag, "Subject with id: $id doesn't exists!")

        val subscription = subscriptions.get(id)

        @Suppress("UNCHECKED_CAST")
        val subject = subscription?.first as? ReplaySubject<T> ?: run {
            states.remove(id)
            return null
        }

        states.put(id, RequestState.SUBSCRIBED)
        // The ReplaySubject first replays all past items and any terminal event to this
        // subscriber.
        return subject.subscribe(
            subscriber::onNext,
            subscriber::onError,
            { subscriber.onComplete() }
        )
    }

    fun <T> subscribeFlowable(
        id: Long,
        flowable: Flowable<T?>,
        subscriber: DefaultSubscriber<T>
    ): Disposable {
        if (logEnabled) logF(loggerTag, "Subscribing with id: $id")
        if (subscriptions.containsKey(id) && logEnabled) logskipError(loggerTag, "Subject with id $id already exists!")

        val subject = ReplaySubject.create<T>()
        // The subscriber is attached before upstream starts, so it sees every item; the returned
        // Disposable detaches only it, and upstream keeps running until clearId.
        val d = subject.subscribe(
            subscriber::onNext,
            subscriber::onError,
            { subscriber.onComplete() }
        )

        subscriptions.put(
            id, subject to flowable.subscribe(
                { if (it != null) subject.onNext(it) },
                subject::onError,
                { subject.onComplete() }
            )
        )

        states.put(id, RequestState.SUBSCRIBED)
        return d
    }

    fun <T> subscribeSingle(
        id: Long,
        single: Single<T?>,
        subscriber: DefaultSubscriber<T>
    ): Disposable {
        if (logEnabled) logF(loggerTag, "Subscribing with id: $id")
        if (subscriptions.containsKey(id) && logEnabled) logskipError(loggerTag, "Subject with id $id already exists!")

        val subject = ReplaySubject.create<T>()
        val d = subject.subscribe(
            subscriber::onNext,
            subscriber::onError,
            { subscriber.onComplete() }
        )

        subscriptions.put(
            id, subject to single.subscribe(
                {
                    // A null success value gives completion with no item.
                    if (it != null)
                        subject.onNext(it)
                    subject.onComplete()
                },
                subject::onError
            )
        )

        states.put(id, RequestState.SUBSCRIBED)
        return d
    }

    fun unsubscribe(id: Long) {
        // Returns early for -1 or an id with no state; otherwise only the state changes and
        // nothing is disposed.
        if (id == -1L || states.get(id) == null) return
        if (logEnabled) logF(loggerTag, "Unsubscribing id: $id")
        states.put(id, RequestState.UNSUBSCRIBED)
    }
}
