/*
 * Stores a medicine prescription as a Realm object that holds course, schedule, dosing and
 * reference data, with nested models for the clinic, doctor, recipe and intake times. Before
 * caching, cacheTransform sets creationTime from the ISO madeAt string and stamps the intake times
 * with sequential ids. The companion object exposes the class object and builds a partial
 * prescription from a GarneZoRecordModel, leaving every schedule field at its default.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class MedicinePrescriptionModel : RealmObject(), v_2, f_2, WithMedRecordEntrySource {

    @PrimaryKey
    override var id: Long = -1
    var medicalRecordId: Long? = null
    var madeAt: String? = null
    var medicamentId: Long? = null
    var medicamentName: String? = null
    var medicamentUnit: String? = null
    var medicamentType: String? = null
    var access: MedRecordAccessModel? = null
    var diagnosis: String? = null
    var reaction: String? = null
    var recipe: MedicineRecipeModel? = null
    var recommendations: String? = null
    var clinic: ClinicModel? = null
    var isActivated: Boolean = false
    var digitalSignature: DigitalSignatureModel? = null
    var doctor: DoctorModel? = null
    var isRead: Boolean = true
    var files: RealmList<FileModel>? = null
    var courseType: String? = null
    var courseLength: Int? = null
    var courseLengthType: String? = null
    var medicament: MedicamentModel? = null
    var isStarted: Boolean = false
    var notificationType: String? = null
    var courseDataWeekdayValue: RealmList<Boolean>? = null
    var courseDataDayIntervalValue: Int? = null
    var courseDataCycleIntakeValue: Int? = null
    var courseDataCycleBreakValue: Int? = null
    /**
     * Nullable, so null is distinct from an explicit false.
     */
    var isEndless: Boolean? = null
    var endDate: String? = null
    var creationTime: Long? = null
    var startDate: String? = null
    var isNonScheduled: Boolean? = null
    var nonScheduledSingleDose: Int? = null
    var nonScheduledDailyDose: Int? = null
    var nonScheduledIntervalHours: Int? = null
    var commentsCount: Int = 0
    var mkb: MkbModel? = null
    var todayTime: RealmList<MedicationTodayTimeModel>? = null
    var time: RealmList<MedicationTimeModel>? = null
    var foodRecommendation: String? = null
    var foodRecommendationMinutes: Int? = null
    var nearestReceptionDateAt: String? = null

    /**
     * Defaults to "doctor" for every new instance unless it is reassigned.
     */
    override var source: String = "doctor"

    // Derives the creation time from madeAt and gives every intake time a unique id
    override val cacheTransform: () -> Unit = {
        val node = this

        val creationTime = DateTimeHelper.parseIsoDateTime(node.madeAt)?.time
        node.creationTime = creationTime

        var timeId: Long = System.currentTimeMillis()
        node.time?.forEach { time ->
            time.id = timeId
            // The counter starts at the current millisecond and rises by one per entry, so ids
            // within this list never repeat.
            timeId += 1
        }
        node.recipe?.time?.forEach { time ->
            time.id = timeId
            // The counter continues from the first list, so recipe times never reuse its ids; for
            // example, with a start of 1000 and two entries in time, the first recipe time gets
            // 1002.
            timeId += 1
        }
    }

    companion object : p0_2<MedicinePrescriptionModel> {
        override val clazz: Class<MedicinePrescriptionModel> = MedicinePrescriptionModel::class.java

        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel): MedicinePrescriptionModel {
            val viewModel = MedicinePrescriptionModel()
            // The prescription id comes from medicalDataId, while the record's own id goes to
            // medicalRecordId.
            viewModel.id = garneZoRecordModel.medicalDataId
            viewModel.clinic = garneZoRecordModel.clinic
            viewModel.doctor = garneZoRecordModel.doctor
            viewModel.medicalRecordId = garneZoRecordModel.id
            viewModel.access = garneZoRecordModel.access
            return viewModel
        }
    }
}
