/*
 * Copies an incoming appointment's fields onto the Realm record looked up or created by its id, so
 * caching the same appointment again overwrites that one record.
 */
package app.cache

import io.realm.Realm

import me.ondoc.data.models.AppointmentModel

object AppointmentCacher {
    fun cacheAppointment(
            realm: Realm,
            model: AppointmentModel
    ): AppointmentModel {
        val cachedAppointment = AppointmentModel.findOrCreate(realm, model.id)
        cachedAppointment.apply {
            // The model's optional cacheTransform runs first, if set, before any field is copied;
            // a null transform is skipped.
            model.cacheTransform?.invoke()
            type = model.type
            status = model.status
            startDate = model.startDate
            endDate = model.endDate
            isFromPatient = model.isFromPatient
            price = model.price
            availableConsultationTypes = model.availableConsultationTypes
        }
        return cachedAppointment
    }
}
