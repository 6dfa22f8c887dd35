/*
 * Stores each medicine prescription passed to it in a new cache transaction. loadMedicineDetails
 * runs it for every fetched detail.
 */
package chat2

import app.cache.ModelCacher
import me.ondoc.data.models.MedicinePrescriptionModel

object PrescriptionConsumer : (MedicinePrescriptionModel) -> Unit {
    override fun invoke(model: MedicinePrescriptionModel) {
        ModelCacher.cacheInNewTransaction(model)
    }
}
