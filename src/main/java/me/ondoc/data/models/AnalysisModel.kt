/*
 * Realm model for one analysis record keyed by id and linked to a medical record, holding its
 * indicators, clinic, doctor, access, signature and files. Before caching, cacheTransform turns
 * madeAt into creationTime milliseconds and replaces an empty file list with null.
 * fromMedRecordModel builds a partial record from a GarneZoRecordModel, taking only ids, clinic,
 * doctor and access.
 */
package me.ondoc.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import app.datetime.DateTimeHelper

open class AnalysisModel : RealmObject(), v_2, MedRecordId, f_2,
    WithMedRecordEntrySource {

    /**
     * cacheTransform applies !! to the parsed madeAt, so if parseIsoDateTime returns null, caching
     * throws a NullPointerException.
     */
    private val madeAt: String? = ""

    // Before caching: derive creationTime from madeAt and drop an empty file list.
    override val cacheTransform = {
        creationTime = DateTimeHelper.instance.parseIsoDateTime(madeAt)!!.time
        if (files.orEmpty().isEmpty()) {
            files = null
        }
    }

    @PrimaryKey
    override var id: Long = -1L

    override var medicalRecordId: Long = -1L
    var title: String? = null
    var creationTime: Long = -1L
    var data: RealmList<AnalysisIndicatorDetailsModel>? = null
    var clinic: ClinicModel? = null
    var doctor: DoctorModel? = null
    var access: MedRecordAccessModel? = null
    var digitalSignature: DigitalSignatureModel? = null
    var files: RealmList<FileModel>? = null
    var reportText: String? = null
    var schemaId: String = ""
    override var source: String = "doctor"

    companion object :
        p0_2<AnalysisModel> {
        override val clazz: Class<AnalysisModel> = AnalysisModel::class.java

        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel): AnalysisModel {
            return AnalysisModel().also { you ->
                you.id = garneZoRecordModel.medicalDataId
                you.clinic = garneZoRecordModel.clinic
                you.doctor = garneZoRecordModel.doctor
                // medicalRecordId takes the entry's own id, while the analysis id comes from
                // medicalDataId.
                you.medicalRecordId = garneZoRecordModel.id
                you.access = garneZoRecordModel.access
            }
        }
    }

}
