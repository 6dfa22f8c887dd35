/*
 * Holds one consultation stored in Realm, tied to a medical record by medicalRecordId and carrying
 * clinical text, doctor, clinic, signature, files and linked records. Its source defaults to
 * "doctor". cacheTransform fills creationTime and normalises files. Both cache overloads always
 * throw IllegalStateException. fromMedRecordModel builds a partial consultation from a
 * GarneZoRecordModel.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class ConsultationModel : RealmObject(),
    IdentifiedRealmModel,
    MedRecordId,
    CacheableRealmObject,
    WithMedRecordEntrySource {

    override var id: Long = -1L

    override var medicalRecordId: Long = -1L

    open var consultationType: String? = null

    open var specialization: SpecializationModel? = null

    open var diagnosis: String? = null

    open var caseHistory: String? = null

    open var complaints: String? = null

    open var recommendations: String? = null

    open var conclusion: String? = null

    open var service: SpecializationServiceModel? = null

    open var mkb: MkbModel? = null

    open var doctor: DoctorModel? = null

    open var digitalSignature: DigitalSignatureModel? = null

    open var clinic: ClinicModel? = null

    open var files: RealmList<FileModel>? = null

    open var connections: RealmList<GarneZoRecordModel>? = null

    override var source = "doctor"

    private var madeAt: String? = null

    /**
     * Nullable and null until cacheTransform runs, unlike the -1 default used for the ids.
     */
    open var creationTime: Long? = null

    // Derives creationTime from madeAt and drops an empty file list before caching.
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper.parseIsoDateTime(madeAt)?.time
        if (files.isNullOrEmpty()) {
            // After this, files is either null or non-empty; an empty list is never kept.
            files = null
        }
    }

    open var isRead: Boolean = false

    open var access: MedRecordAccessModel? = null

    // Consultations are not cached through this path.
    override fun cache(realm: Realm): CacheableRealmObject {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, консультации кешируешь!")
    }

    /**
     * The no-argument overload fails in the same way, so neither overload returns.
     */
    override fun cache(): CacheableRealmObject {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, консультации кешируешь!")
    }

    companion object : PrimaryKeyRealmObjectCompanion<ConsultationModel> {

        override val clazz: Class<ConsultationModel> = ConsultationModel::class.java

        /**
         * The ids cross over: the record's medicalDataId becomes the consultation id, and the
         * record's own id becomes medicalRecordId. Only clinic, doctor and access are also copied.
         * Text fields, files, specialization and isRead keep their defaults, so the result holds
         * no clinical content.
         */
        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel) : ConsultationModel {
            val result = ConsultationModel()
            result.apply {
                id = garneZoRecordModel.medicalDataId
                clinic = garneZoRecordModel.clinic
                doctor = garneZoRecordModel.doctor
                medicalRecordId = garneZoRecordModel.id
                access = garneZoRecordModel.access
            }
            return result
        }

    }

}
