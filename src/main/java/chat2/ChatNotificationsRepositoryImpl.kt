/*
 * Keeps a local store of clinic system chat notifications in step with the server and reports how
 * many there are. Each fetched list first wipes the stored notifications, then saves the new ones,
 * and finally it is turned into a count. Deleting and saving run in two separate transactions.
 * When clearTop is set and the list is not empty, the count is emitted only after the first
 * notification has been marked read on the server.
 */
package chat2

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.realm.f1_2
import kotlin.collections.first
import me.ondoc.data.models.ClinicSystemChatNotificationModel
import me.ondoc.patient.data.PatientEndpoints
import org.reactivestreams.Publisher
import app.realm.cache.ChatCountRepository
import app.realm.cache.withIoSchedulers
import app.cache.cacheIn as cacheInRealm

class ChatNotificationsRepositoryImpl constructor(
    private val endpoints: PatientEndpoints
) : ChatCountRepository {

    override fun getChatCount(clearTop: Boolean): Flowable<Int> = endpoints.getClinicSystemChatNotifications()
        .doOnNext(DeleteChatNotificationsFn::deleteChatNotifications)
        .doOnNext(SaveChatNotificationsFn::saveChatNotifications)
        .flatMap(ReadCountFlatMapper(clearTop, this)::invoke)
        .withIoSchedulers()

    /**
     * Runs in its own transaction. If the later save fails, the store is left empty.
     */
    private object DeleteChatNotificationsFn {

        fun deleteChatNotifications(models: List<ClinicSystemChatNotificationModel>) {
            f1_2.a().use { realm ->
                realm.beginTransaction()
                try {
                    ClinicSystemChatNotificationModel.findAll(realm).d()
                    realm.commitTransaction()
                } finally {
                    if (realm.isInTransaction) {
                        realm.cancelTransaction()
                    }
                }
            }
        }

    }

    private object SaveChatNotificationsFn {

        fun saveChatNotifications(models: List<ClinicSystemChatNotificationModel>) {
            f1_2.a().use { realm ->
                realm.beginTransaction()
                try {
                    models.forEach { model ->
                        model.cacheInRealm(realm)
                    }
                    realm.commitTransaction()
                } finally {
                    if (realm.isInTransaction) {
                        realm.cancelTransaction()
                    }
                }
            }
        }

    }

    private class ReadCountFlatMapper(
        private val clearTop: Boolean,
        private val repo: ChatNotificationsRepositoryImpl
    ) : (List<ClinicSystemChatNotificationModel>) -> Publisher<out Int> {

        /**
         * Three notifications with clearTop true mark the first one's id read and emit 3 once that
         * call emits. With clearTop false, 3 is emitted at once. An empty list emits 0, and the
         * count check keeps first() from being called on it.
         */
        override fun invoke(t: List<ClinicSystemChatNotificationModel>): Publisher<out Int> = t.count().let { count ->
            when (count > 0 && clearTop) {
                // The result of the mark-read call is discarded. If that call emits nothing, no
                // count is emitted.
                true -> Flowable.zip(repo.endpoints.markClinicSystemChatNotificationsRead(t.first().id), Flowable.just(count), BiFunction { i: Any, c: Int -> c })
                else -> Flowable.just(count)
            }
        }

    }

}
