/*
 * Represents one treatment plan as a Realm object keyed by id, linking clinics, doctors,
 * specializations, access, files and a signature. Dates arrive as raw ISO strings in private
 * fields, and the cacheTransform hook parses them into the numeric time fields and turns an empty
 * file list into null. The companion builds partly filled plans from a list entry or a
 * medical-record entry and leaves every other field at its default.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmList
import io.realm.RealmObject

open class TreatmentPlanModel :
    RealmObject(),
    IdentifiedRealmModel,
    MedRecordId,
    CacheableRealmObject,
    WithMedRecordEntrySource {

    override var id: Long = -1L
    override var medicalRecordId: Long = -1L
    var issuerClinic: ClinicModel? = null
    var issuerDoctor: DoctorModel? = null
    var doctor: DoctorModel? = null
    var clinic: ClinicModel? = null
    var creationTime: Long? = null
    var expiredTime: Long? = null
    var completedTime: Long? = null
    var type: String? = null
    var name: String? = null
    var about: String? = null
    var diagnosis: String? = null
    var purpose: String? = null
    var recommendations: String? = null
    var isCompleted: Boolean = false
    /**
     * Defaults to true, so a plan built without this flag counts as read.
     */
    var isRead: Boolean = true
    var specialization: SpecializationModel? = null
    var medicalDirection: SpecializationModel? = null
    var access: MedRecordAccessModel? = null
    var files: RealmList<FileModel>? = null
    /**
     * Only the companion factory writes these raw strings, and only cacheTransform reads them to
     * fill the matching time fields.
     */
    private var createdAt: String? = null
    private var expiredAt: String? = null
    private var completedAt: String? = null
    var mkb: MkbModel? = null
    var digitalSignature: DigitalSignatureModel? = null
    override var source: String = "doctor"

    // Derives the timestamps from the raw date strings and drops an empty file list.
    override val cacheTransform: (() -> Unit)? = {
        DateTimeHelper.instance.run {
            // A null parse result also sets the field to null, so expiredTime and completedTime
            // copied in by fromListModel are replaced by whatever the strings yield.
            creationTime = parseIsoDateTime(createdAt)?.time
            expiredTime = parseIsoDateTime(expiredAt)?.time
            completedTime = parseIsoDateTime(completedAt)?.time
        }
        if (files.isNullOrEmpty()) {
            files = null
        }
    }

    companion object : PrimaryKeyRealmObjectCompanion<TreatmentPlanModel> {
        override val clazz = TreatmentPlanModel::class.java

        /**
         * Copies summary fields only: diagnosis, purpose, recommendations, files and issuers stay
         * at their defaults, while cacheTransform can later derive creationTime from createdAt.
         */
        fun fromListModel(listModel: TreatmentPlanListModel): TreatmentPlanModel =
            TreatmentPlanModel().apply {
                id = listModel.id
                clinic = listModel.clinic
                doctor = listModel.doctor
                type = listModel.type
                about = listModel.about
                name = listModel.name
                expiredTime = listModel.expiredTime
                completedTime = listModel.completedTime
                specialization = listModel.specialization
                medicalDirection = listModel.medicalDirection
                isCompleted = listModel.isCompleted
                isRead = listModel.isRead
                createdAt = listModel.createdAt
                expiredAt = listModel.expiredAt
                completedAt = listModel.completedAt
                medicalRecordId = listModel.medicalRecordId
            }

        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel): TreatmentPlanModel =
            TreatmentPlanModel().apply {
                // The plan's id comes from medicalDataId, while the record's own id becomes
                // medicalRecordId.
                id = garneZoRecordModel.medicalDataId
                clinic = garneZoRecordModel.clinic
                doctor = garneZoRecordModel.doctor
                medicalRecordId = garneZoRecordModel.id
                access = garneZoRecordModel.access
            }
    }
}
