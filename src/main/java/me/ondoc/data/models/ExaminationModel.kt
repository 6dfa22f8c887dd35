/*
 * Realm entity for one examination entry in a medical record, holding its text fields, clinic,
 * doctor, access data, attachments and links. Before caching, cacheTransform parses the ISO string
 * madeAt into creationTime and replaces an empty file list with null. The companion builds a
 * partial model from a GarneZoRecordModel, copying only ids and related objects.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ExaminationModel : RealmObject(), v_2, MedRecordId, f_2, WithMedRecordEntrySource {

    @PrimaryKey
    override var id: Long = -1

    override var medicalRecordId: Long = -1

    var name: String? = null

    /**
     * Raw made-at string, read only by cacheTransform to derive creationTime.
     */
    private val madeAt: String = ""

    /**
     * Stays -1 until cacheTransform runs, then holds the epoch milliseconds parsed from madeAt.
     */
    var creationTime: Long = -1

    var diagnosis: String? = null

    var complaints: String? = null

    var caseHistory: String? = null

    var conclusion: String? = null

    var recommendations: String? = null

    var clinic: ClinicModel? = null

    var doctor: DoctorModel? = null

    var access: MedRecordAccessModel? = null

    // Derives creationTime from madeAt and drops an empty file list before caching
    @Suppress("DEPRECATION")
    @Ignore
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper.instance.parseIsoDateTime(madeAt)!!.time
        if (files?.isEmpty() != false) {
            // Reached when files is null or empty, because null?.isEmpty() yields null, which is
            // not false. For example, an empty list becomes null, while a list of two files is
            // kept.
            files = null
        }
    }

    var isRead: Boolean = false

    var medicalDirection: DirectionModel? = null

    var consultationType: String? = null

    var digitalSignature: DigitalSignatureModel? = null

    var connections: RealmList<GarneZoRecordModel>? = null

    var externalData: ExamExternalDataModel? = null

    var links: RealmList<LinkModel>? = null

    var files: RealmList<FileModel>? = null

    var mkb: MkbModel? = null

    /**
     * Defaults to "doctor" unless another source is assigned.
     */
    override var source: String = "doctor"

    companion object : p0_2<ExaminationModel> {
        override val clazz: Class<ExaminationModel> = ExaminationModel::class.java

        /**
         * The record's medicalDataId becomes this model's id, while the record's own id becomes
         * medicalRecordId. All other fields keep their defaults.
         */
        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel): ExaminationModel {
            return ExaminationModel().apply {
                id = garneZoRecordModel.medicalDataId
                clinic = garneZoRecordModel.clinic
                doctor = garneZoRecordModel.doctor
                medicalRecordId = garneZoRecordModel.id
                access = garneZoRecordModel.access
            }
        }
    }

}
