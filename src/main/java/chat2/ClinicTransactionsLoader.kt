/*
 * Loads one page of clinic transactions into the Realm cache and emits how many items that page
 * held. The steps run in order: an optional clear of cached ClinicTransactionModel rows, then
 * countByClassFlowable derives the request offset from the same flag, then the endpoint is queried
 * with that offset and the date and clinic filters, and finally the page is written to Realm. The
 * result is put on the IO schedulers only at the end.
 */
package chat2

import app.cache.cacheModel
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.ClinicTransactionModel
import app.realm.cache.countByClassFlowable
import app.realm.cache.withIoSchedulers

fun PatientClinicsApi.loadClinicTransactions(
    isFirstPage: Boolean,
    dateFrom: String?,
    dateTo: String?,
    clinicIds: List<Long>?
): Flowable<Int> {
    val items = Flowable.fromCallable { clearClinicTransactions(isFirstPage) }
        .flatMap { countByClassFlowable(isFirstPage, ClinicTransactionModel.clazz) }
        .flatMap { offset -> endpoints.getClinicsTransactionsList(offset, dateFrom, dateTo, clinicIds) }
        .doOnNext { items ->
            f1_2.a().use { realm ->
                try {
                    realm.beginTransaction()
                    // The whole page is written in one transaction, so a failure on any item rolls
                    // back the entire page rather than leaving part of it cached.
                    items.forEach { item -> cacheModel(realm, item) }
                    realm.commitTransaction()
                } catch (e: Throwable) {
                    // roll back the unfinished write before rethrowing
                    if (realm.isInTransaction) realm.cancelTransaction()
                    throw e
                }
            }
        }
    // The page size is emitted, not the cached total, so an empty page emits 0.
    return items.map { it.size }.withIoSchedulers()
}

private fun clearClinicTransactions(isFirstPage: Boolean) {
    if (isFirstPage.not()) {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                ClinicTransactionModel.findAll(realm).deleteAllFromRealm()
                realm.commitTransaction()
            } catch (e: Throwable) {
                // roll back the unfinished write before rethrowing
                if (realm.isInTransaction) realm.cancelTransaction()
                throw e
            }
        }
    }
}
