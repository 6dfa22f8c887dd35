/*
 * Merges an incoming ClinicTransactionModel into the record from findOrCreate for its id and
 * returns that record. Scalar fields are overwritten outright. The clinic link is resolved against
 * clinics already stored in this realm before it is set.
 */
package app.cache

import io.realm.Realm

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.ClinicTransactionModel

fun Realm.copyClinicTransaction(model: ClinicTransactionModel): ClinicTransactionModel {
    val copy = ClinicTransactionModel.findOrCreate(this, model.id)
    copy.apply {

        model.cacheTransform()

        // A null incoming clinic leaves the stored link untouched. Otherwise, a clinic already
        // stored under the same id is used in place of the incoming copy.
        model.clinic?.run {
            val existing = ClinicModel.findById(this@copyClinicTransaction, id)
            val clinic = existing ?: this
            // a location with id -1 still needs its cache transform
            clinic.location?.run { if (id == -1L) cacheTransform() }
            this@apply.clinic = this@copyClinicTransaction.O(clinic)
        }

        name = model.name
        target = model.target
        amount = model.amount
        currency = model.currency
        creationTime = model.creationTime
        status = model.status
        category = model.category

    }
    return copy
}
