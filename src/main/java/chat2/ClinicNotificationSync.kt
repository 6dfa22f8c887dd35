/*
 * Loads clinic notification settings page by page and sends status changes, keeping the local
 * store in step. A load picks an offset, fetches that page, caches it through IndexUpdater and
 * emits the page size. A status change first marks the stored model in progress, then sends the
 * change, merges the reply through IndexSyncer and emits its id. If any step fails, the
 * in-progress flag is set back to false.
 */
package chat2

import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.ClinicNotificationModel
import app.realm.cache.withIoSchedulers

inline fun FileUploadHost.loadPelteVex(withOffset: Boolean) = Flowable.fromCallable { countPelteVex(withOffset) }
    .flatMap { offset ->
        Flowable.zip(
            Flowable.just(offset),
            endpoints.getClinicsNotificationsSettings(offset),
            ::pairOffsetWithData
        )
    }
    .map(IndexUpdater)
    .map(ListSizeMapper)
    .withIoSchedulers()

fun pairOffsetWithData(offset: Long, data: List<ClinicNotificationModel>): Pair<Long, List<ClinicNotificationModel>> = offset to data

/**
 * With the flag, the offset is the number of stored models, so the next page follows the cached
 * ones; without it, the offset is zero, which makes IndexUpdater clear the store.
 */
fun countPelteVex(withOffset: Boolean) = when (withOffset) {
    false -> 0
    else -> f1_2.a()
        .use { ClinicNotificationModel.findAll(it).size }
}.toLong()

fun FileUploadHost.updateClinicNotificationStatus(
    notificationId: Long,
    status: String
) = Flowable.fromCallable { setClinicNotificationInProgress(notificationId) }
    .flatMap { endpoints.updatePelteVexSettings(notificationId, status) }
    .map(IndexSyncer::invoke)
    .doOnError { f1_2.a().use { realm ->
        realm.executeTransaction { transactionRealm ->
            ClinicNotificationModel.findById(transactionRealm, notificationId)?.let { it.isInProgress = false }
        }
    }}
    .withIoSchedulers()

fun setClinicNotificationInProgress(notificationId: Long) = f1_2.a().use { realm ->
    realm.executeTransaction { transactionRealm ->
        ClinicNotificationModel.findById(transactionRealm, notificationId)?.let { it.isInProgress = true }
    }
}
