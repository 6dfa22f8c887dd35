package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

/**
 * Медицинская карта - модель записи.
 */
open class GarneZoRecordModel : RealmObject(), v_2, f_2 {

    companion object : p0_2<GarneZoRecordModel> {

        override val clazz: Class<GarneZoRecordModel> = GarneZoRecordModel::class.java
    }

    /** Уникальный номер записи в БД */
    override var id: Long = -1

    /** Тип приёма */
    var medicalDataType: String? = null

    /** ID записи */
    var medicalDataId: Long = -1

    /** Заголовок */
    var title: String? = null

    /** Подзаголовок */
    var subtitle: String? = null

    /** Кол-во документов */
    var filesCount: Int = 0

    /** Кол-во комментариев */
    var commentsCount: Int = 0

    /** Данные о том, кто создал */
    var doctor: DoctorModel? = null

    /** Данные о клинике */
    var clinic: ClinicModel? = null

    /** Статус прочтенности записи. */
    var isRead: Boolean = true

    /** Права доступа. */
    var access: MedRecordAccessModel? = null

    /**
     * Дата создания записи.
     */
    var creationTime: Long? = null

    /**
     * Дата создания в формате строки.
     *
     * Используется только для парсинга из API, вся дальнейшая работа идет с [creationTime].
     * Функцией [cacheTransform] автоматически конвертируется в [creationTime].
     */
    private var madeAt: String? = null

    /**
     * Работа с медицинскими данными (перевод к Ds версиям данных и их кеширование)
     */
    fun mapAndCacheTo(medRecordType: MedRecordType) {
        // The write goes to the same Realm instance this record belongs to, so the mapped model
        // lands beside it.
        val currentRealm: Realm = realm
        try {
            currentRealm.beginTransaction()
            // Mapping runs inside the open transaction, so a rejected type throws after
            // beginTransaction and is handled by the catch below.
            currentRealm.copyToRealmOrUpdate(mapToMedRecordByType(medRecordType))
            currentRealm.commitTransaction()
        } catch (e: Throwable) {
            // Cancel only if a transaction is open, since beginTransaction itself may be what
            // failed.
            if (currentRealm.isInTransaction) {
                currentRealm.cancelTransaction()
            }
            // Rethrown after rollback, so callers see the failure and no partial write is kept.
            throw e
        }
    }

    /**
     * Преобразователь из сетевой медкарты в медкарты разных типов
     */
    private fun mapToMedRecordByType(medRecordType: MedRecordType): RealmObject =
        when (medRecordType) {
            // Only these eight types have a model; ALL, UNKNOWN and MEDICINE reach the else branch
            // and throw.
            MedRecordType.CONSULTATION -> ConsultationModel.fromMedRecordModel(this)
            MedRecordType.ANALYSIS -> AnalysisModel.fromMedRecordModel(this)
            MedRecordType.DENTAL_CHECKUP -> PelneZaModel.fromMedRecordModel(this)
            MedRecordType.EXAMINATION -> ExaminationModel.fromMedRecordModel(this)
            MedRecordType.NOTE -> NoteModel.fromMedRecordModel(this)
            MedRecordType.ALLERGY -> AllergyModel.fromMedRecordModel(this)
            MedRecordType.VACCINATION -> VaccinationModel.fromMedRecordModel(this)
            MedRecordType.TREATMENT_PLAN -> TreatmentPlanModel.fromMedRecordModel(this)
            else -> error("Неправильно ты, Дядя Фёдор, медицинские данные кешируешь!")
        }

    /** Перевод [madeAt] в [creationTime] перед кешированием */
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper.parseIsoDateTime(madeAt)?.time
    }

    /**
     * Direct caching always throws; records are stored only through mapAndCacheTo as a
     * type-specific model.
     */
    override fun cache(realm: Realm): f_2 {
        error("Неправильно ты, Дядя Фёдор, медицинские данные кешируешь!")
    }

    override fun cache(): f_2 {
        error("Неправильно ты, Дядя Фёдор, медицинские данные кешируешь!")
    }
}
