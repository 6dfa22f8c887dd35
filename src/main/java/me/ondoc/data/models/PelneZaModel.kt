/*
 * Holds one medical record entry for Realm: doctor, clinic, service, diagnosis texts, teeth,
 * files, signature and extra key-value info. Incoming data first lands in fields Realm skips.
 * cacheTransform then derives the stored creation time and additional-info entries from them
 * before caching. The companion builds a partial entry from a GarneZoRecordModel.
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
import com.google.gson.annotations.SerializedName

open class PelneZaModel : RealmObject(), v_2, MedRecordId, f_2, WithMedRecordEntrySource {
    @PrimaryKey
    override var id: Long = -1
    override var medicalRecordId = -1L
    var connections: RealmList<GarneZoRecordModel>? = null

    /**
     * Only cacheTransform fills this, from madeAt; it stays -1 until that runs.
     */
    var creationTime: Long = -1
    @Ignore
    private val madeAt: String = ""

    var doctor: DoctorModel? = null
    var clinic: ClinicModel? = null
    var service: SpecializationServiceModel? = null
    var mkb: MkbModel? = null

    var diagnosis: String? = null
    var complaints: String? = null
    var conclusion: String? = null
    var recommendations: String? = null
    var anamnesis: String? = null
    var teeth: RealmList<ToothModel>? = null
    var access: MedRecordAccessModel? = null

    override var source: String = "doctor"

    var files: RealmList<FileModel>? = null
    var digitalSignature: DigitalSignatureModel? = null

    var isRead: Boolean = false
    var consultationType: String? = null

    /**
     * Gson reads the additionalInformation key into this field and Realm skips it. cacheTransform
     * copies its map into additionalInfo.
     */
    @Ignore
    @SerializedName("additionalInformation")
    var tempInfo: PelneZaAdditionalInfo? = null
        private set

    var additionalInfo: RealmList<StringStringMapEntry>? = null

    // Parses the date, drops empty lists and turns the additional info map into entries before caching.
    @Ignore
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper.instance.parseIsoDateTime(madeAt)!!.time
        teeth?.takeIf { it.isEmpty() }?.let { teeth = null }
        files?.takeIf { it.isEmpty() }?.let { files = null }

        tempInfo?.data?.takeUnless { it.isEmpty() }?.let { map ->
            additionalInfo = RealmList<StringStringMapEntry>().apply {
                // Each map pair becomes one entry, e.g. {"x" to "y"} yields one entry with key x
                // and value y.
                for ((key, value) in map) {
                    add(
                        StringStringMapEntry().apply {
                            this.key = key
                            this.value = value
                        }
                    )
                }
            }
        } ?: run {
            // Reached when tempInfo, its data or the map is missing or empty, so stale entries are
            // cleared.
            additionalInfo = null
        }
    }

    companion object : p0_2<PelneZaModel> {
        override val clazz: Class<PelneZaModel> = PelneZaModel::class.java

        /**
         * The id comes from the record's medicalDataId, while medicalRecordId takes the record's
         * own id.
         */
        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel) = PelneZaModel().apply {
            id = garneZoRecordModel.medicalDataId
            clinic = garneZoRecordModel.clinic
            doctor = garneZoRecordModel.doctor
            medicalRecordId = garneZoRecordModel.id
            access = garneZoRecordModel.access
        }
    }
}
