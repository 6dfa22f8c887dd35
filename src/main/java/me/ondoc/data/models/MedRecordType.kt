package me.ondoc.data.models

import io.realm.c2_2

/**
 * Тип записи об обследовании, приеме, анализе.
 *
 * Поле [medRecordServerSideType] хранит тип записи на стороне сервера. Все типы должны быть
 * указаны корректно и в порядке возрастания
 */
enum class MedRecordType(
    private val medRecordType: String,
    val medRecordServerSideType: String,
    /**
     * Числовы коэффициент для стилизации в селекторе медкарты
     */
    val styleableRelationId: Int,
) : c2_2 {
    /** Все типы */
    ALL("all", "null", 0),
    /** Консультации */
    CONSULTATION("consultations", "medical_data.consultation", 1),
    /** Анализы */
    ANALYSIS("analyzes", "medical_data.analysis", 2),
    /** Осмотр стоматолога */
    DENTAL_CHECKUP("dental-checkups", "medical_data.dental_checkup", 3),
    /** Обследования */
    EXAMINATION("exams", "medical_data.exam", 4),
    /** Заметки */
    NOTE("notes", "medical_data.patient_note", 5),
    /** Аллергии */
    ALLERGY("allergies", "medical_data.allergy", 6),
    /** Вакцинация */
    VACCINATION("vaccinations", "medical_data.vaccination", 7),
    /**
     * Declaration order is part of the data: fromOrdinal indexes values(), e.g. 3 gives
     * DENTAL_CHECKUP, so inserting or reordering constants changes decoded ordinals.
     */
    TREATMENT_PLAN("treatment-plan", "medical_data.treatment_plan", 8),

    /**
     * fromServerSideType decodes its server type to MEDICINE.
     */
    MEDICINE("medicaments/receptions", "medical_data.medicament_reception", 9),
    /** Неизвестно */
    UNKNOWN("null", "null", -1);

    /**
     * Фактический тип записи
     */
    fun isServerType(): Boolean = this != UNKNOWN && this != ALL

    /**
     * Returns the first constructor string, e.g. "medicaments/receptions" for MEDICINE, not the
     * server type.
     */
    override fun toType(): String {
        return medRecordType
    }

    companion object {

        /**
         * Out-of-range input, e.g. -1 or 11 with eleven constants, yields UNKNOWN instead of
         * throwing.
         */
        fun fromOrdinal(ordinal: Int): MedRecordType {
            return if (ordinal < values().size && ordinal >= 0) {
                values()[ordinal]
            } else {
                UNKNOWN
            }
        }

        /**
         * Создание из типа записи на сервере
         */
        fun fromServerSideType(type: String?): MedRecordType {
            // ALL and UNKNOWN share "null", which is not matched here; null input and the literal
            // "null" both give UNKNOWN.
            return when (type) {
                CONSULTATION.medRecordServerSideType -> CONSULTATION
                ANALYSIS.medRecordServerSideType -> ANALYSIS
                DENTAL_CHECKUP.medRecordServerSideType -> DENTAL_CHECKUP
                EXAMINATION.medRecordServerSideType -> EXAMINATION
                NOTE.medRecordServerSideType -> NOTE
                ALLERGY.medRecordServerSideType -> ALLERGY
                VACCINATION.medRecordServerSideType -> VACCINATION
                TREATMENT_PLAN.medRecordServerSideType -> TREATMENT_PLAN
                MEDICINE.medRecordServerSideType -> MEDICINE
                else -> UNKNOWN
            }
        }

        /**
         * First match wins; an unmatched id gives UNKNOWN, and so does -1.
         */
        fun fromStyleableId(styleableId: Int): MedRecordType {
            values().forEach { medRecordType ->
                if (medRecordType.styleableRelationId == styleableId) {
                    return medRecordType
                }
            }
            return UNKNOWN
        }
    }
}
