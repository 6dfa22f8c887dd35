/*
 * Writes one fetched page of clinic notifications to the store, numbering each by its position
 * across all pages, and returns the page unchanged.
 */
package chat2

import app.cache.cacheModel
import io.realm.f1_2
import me.ondoc.data.models.ClinicNotificationModel

object IndexUpdater : (Pair<Long, List<ClinicNotificationModel>>) -> List<ClinicNotificationModel> {
    override fun invoke(data: Pair<Long, List<ClinicNotificationModel>>): List<ClinicNotificationModel> {
        val (offset, models) = data
        val realm = f1_2.a()
        try {
            // a zero offset means the first page, so the stored entries are replaced
            if (offset == 0L) realm.executeTransaction { ClinicNotificationModel.findAll(it).deleteAllFromRealm() }
            realm.executeTransaction {
                models.forEachIndexed { index, model ->
                    model.index = offset + index
                    it.cacheModel(model)
                }
            }
        } finally {
            // Runs even when a transaction throws, so the handle is closed and the error still
            // propagates.
            realm.close()
        }
        return models
    }
}
