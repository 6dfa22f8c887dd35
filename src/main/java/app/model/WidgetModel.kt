package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * One tile of the start screen's widget set: its kind, whether it is new to the patient, and the
 * data the QR code and ESIA tiles need.
 */
data class WidgetModel(
  @ApiField("type")
  val type: Type,
  @ApiField("isNew")
  val isNew: Boolean,
  @ApiField("qrCode")
  val qrCode: QrCode? = null,
  @ApiField("esia")
  val esia: Esia? = null,
) {
  enum class Type {
    @ApiField("medical_card") MEDICAL_CARD,
    @ApiField("medical_card_stub") MEDICAL_CARD_STUB,
    @ApiField("analysis_status") ANALYSIS_STATUS,
    @ApiField("treatment_plan") TREATMENT_PLAN,
    @ApiField("treatment_plan_stub") TREATMENT_PLAN_STUB,
    @ApiField("patient_form_link") PATIENT_FORM_LINK,
    @ApiField("vaccination") VACCINATION,
    @ApiField("events") EVENTS,
    @ApiField("health_strategy") HEALTH_STRATEGY,
    @ApiField("qr_code") QR_CODE,
    @ApiField("house_call") HOUSE_CALL,
    @ApiField("esia") ESIA,
    @ApiField("link_to_clinic") LINK_TO_CLINIC,
  }

  data class QrCode(
    @ApiField("content")
    val content: String?,
  )

  data class Esia(
    @ApiField("isLinked")
    val isLinked: Boolean,
  )
}
