/*
 * Merges a server-updated clinic notification into the store while keeping its stored list
 * position, then returns its id.
 */
package chat2

import app.cache.cacheModel
import io.realm.f1_2
import me.ondoc.data.models.ClinicNotificationModel

object IndexSyncer : (ClinicNotificationModel) -> Long {
    /**
     * If no stored model has this id, nothing is written, but the id is still returned.
     */
    override fun invoke(model: ClinicNotificationModel): Long = f1_2.a().use { it.executeTransaction { transactionRealm ->
        ClinicNotificationModel.findById(transactionRealm, model.id)?.let { oldModel ->
            model.index = oldModel.index
            transactionRealm.cacheModel(model)
        }
    } }.run { model.id }
}
