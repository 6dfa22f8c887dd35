package consultation

/**
 * The consultation types the appointment type screen offers; value is what analytics records.
 */
enum class ConsultationType(val value: String) {
    ChatConsultation("chat"),
    VideoConsultation("video"),
    ClinicVisit("visit"),
    MedicalExamination("examination"),
    DrabeBex("second_opinion")
}

/**
 * Adds the consultation type to an analytics event's properties.
 */
object ConsultationMapper {
    fun map(params: Map<String, Any?>, type: ConsultationType): Map<String, Any?> =
        params + ("consultation_type" to type.value)
}
