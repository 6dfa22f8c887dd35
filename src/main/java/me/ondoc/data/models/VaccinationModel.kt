/*
 * A Realm-stored vaccination record with its intakes, files, clinic and doctor. After loading,
 * cacheTransform turns the raw madeAt string into creationTime and runs each intake's own
 * cacheTransform, so neither timestamp is valid until it has run. fromMedRecordModel builds a
 * partial entry from a GarneZoRecordModel.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class VaccinationModel :
    RealmObject(),
    v_2,
    MedRecordId,
    f_2,
    WithMedRecordEntrySource {

    /**
     * -1 marks an id that has not been set yet.
     */
    override var id: Long = -1L

    override var medicalRecordId: Long = -1L

    /**
     * Holds "doctor" unless another value is assigned.
     */
    override var source: String = "doctor"

    var name: String = ""

    var intakesMultiplicity: String? = null

    var doctor: me.ondoc.data.models.DoctorModel? = null

    var clinic: me.ondoc.data.models.ClinicModel? = null

    var creationTime: Long? = null

    var access: me.ondoc.data.models.MedRecordAccessModel? = null

    var intakes: RealmList<me.ondoc.data.models.VaccineIntakeModel>? = null

    var files: RealmList<me.ondoc.data.models.FileModel>? = null

    var digitalSignature: me.ondoc.data.models.DigitalSignatureModel? = null

    /**
     * Raw date string, kept private so that only cacheTransform reads it.
     */
    private var madeAt: String? = null
        private set

    // Derives creationTime from madeAt and numbers the intakes by their position
    override val cacheTransform: () -> Unit = {
        val date = DateTimeHelper.instance.parseIsoDateTime(madeAt)
        creationTime = date?.time
        intakes?.forEachIndexed { index, intake ->
            intake.id = index.toLong()
            // Ids are overwritten by list position, so three intakes get 0, 1 and 2 whatever ids
            // they carried before.
            intake.cacheTransform()
        }
    }

    companion object : p0_2<me.ondoc.data.models.VaccinationModel> {
        override val clazz: Class<me.ondoc.data.models.VaccinationModel> =
            me.ondoc.data.models.VaccinationModel::class.java

        fun fromMedRecordModel(garneZoRecordModel: me.ondoc.data.models.GarneZoRecordModel): me.ondoc.data.models.VaccinationModel {
            return me.ondoc.data.models.VaccinationModel().apply {
                // id takes the record's medicalDataId, while medicalRecordId takes the record's
                // own id; name, intakes and files stay at their defaults.
                id = garneZoRecordModel.medicalDataId
                clinic = garneZoRecordModel.clinic
                doctor = garneZoRecordModel.doctor
                medicalRecordId = garneZoRecordModel.id
                access = garneZoRecordModel.access
            }
        }
    }
}
