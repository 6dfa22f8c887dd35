/*
 * Copies direction, event and specialization-service models onto the Realm records that each
 * type's findOrCreate returns for the same id, and returns those records. Each method overwrites
 * the record field by field from the incoming model. Nested models go through ModelCacher and are
 * stored as links, and copyDirectionToRealm is also reused for a service's direction. The event
 * copy invokes cacheTransform on the incoming model before it reads any field.
 */
package app.cache

import io.realm.RealmList
import io.realm.Realm

import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.SpecializationServiceModel

object DirectionEventMapper {

    /**
     * A null model gives null rather than a record, so callers can assign the result straight to a
     * nullable link. Only name and alias are copied onto the record.
     */
    fun copyDirectionToRealm(realm: Realm, model: DirectionModel?): DirectionModel? {
        return if (model != null) {
            val realmModel = DirectionModel.findOrCreate(realm, model.id)
            realmModel.name = model.name
            realmModel.alias = model.alias
            realmModel
        } else {
            null
        }
    }

    /**
     * No field here keeps its cached value. A null in the incoming model overwrites what was
     * stored, and so does a null that cacheOrNullIn yields for location, doctor, clinic or
     * service.
     */
    fun copyEventToRealm(realm: Realm, model: EventModel): EventModel {
        val realmModel = EventModel.findOrCreate(realm, model.id)
        model.cacheTransform()
        realmModel.type = model.type
        realmModel.name = model.name
        realmModel.startDate = model.startDate
        realmModel.endDate = model.endDate
        realmModel.serviceName = model.serviceName
        realmModel.location = ModelCacher.cacheOrNullIn(realm, model.location)
        realmModel.doctor = ModelCacher.cacheOrNullIn(realm, model.doctor)
        realmModel.clinic = ModelCacher.cacheOrNullIn(realm, model.clinic)
        realmModel.notifications = model.notifications
        realmModel.status = model.status
        realmModel.statusLevel = model.statusLevel
        realmModel.accessLevel = model.accessLevel
        realmModel.actions = model.actions
        realmModel.description = model.description
        realmModel.service = ModelCacher.cacheOrNullIn(realm, model.service)
        realmModel.cabinetNumber = model.cabinetNumber
        realmModel.price = model.price
        realmModel.currency = model.currency
        realmModel.paymentInvoiceId = model.paymentInvoiceId
        realmModel.discount = model.discount
        realmModel.paymentType = model.paymentType
        realmModel.repetitionPeriod = model.repetitionPeriod
        realmModel.repetitionType = model.repetitionType
        realmModel.isRead = model.isRead
        realmModel.isArchived = model.isArchived
        realmModel.isStarted = model.isStarted
        realmModel.isTimeHidden = model.isTimeHidden
        // The file list is rebuilt on every call. If model.files is null, the safe call skips the
        // loop and the record gets an empty list, so two cached files become zero rather than
        // being kept. Items are added in incoming order.
        realmModel.files = RealmList<FileModel>().apply {
            model.files?.forEach { file ->
                add(ModelCacher.cacheModel(realm, file))
            }
        }
        realmModel.isNeedPreparation = model.isNeedPreparation
        realmModel.isDeferredPaymentFailed = model.isDeferredPaymentFailed
        realmModel.isFalsePositivePaymentDetected = model.isFalsePositivePaymentDetected
        return realmModel
    }

    fun copySpecializationServiceToRealm(realm: Realm,
            model: SpecializationServiceModel): SpecializationServiceModel {
        val realmModel = SpecializationServiceModel.findOrCreate(realm, model.id)
        model.cacheTransform
        realmModel.name = model.name
        realmModel.specialization = ModelCacher.cacheOrNullIn(realm, model.specialization)
        realmModel.visit = model.visit
        realmModel.video = model.video
        realmModel.chat = model.chat
        realmModel.opinionPrice = model.opinionPrice
        // A null direction goes through copyDirectionToRealm, comes back as null and so clears the
        // service's cached direction.
        realmModel.direction = DirectionEventMapper.copyDirectionToRealm(realm, model.direction)
        return realmModel
    }

}
