package app.model

import com.google.gson.annotations.SerializedName

/**
 * One tile of the start screen's widget set: its kind, whether it is new to the patient, and the
 * data the QR code and ESIA tiles need.
 */
data class WidgetModel(
  @SerializedName("type")
  val type: Type,
  @SerializedName("isNew")
  val isNew: Boolean,
  @SerializedName("qrCode")
  val qrCode: QrCode? = null,
  @SerializedName("esia")
  val esia: Esia? = null,
) {
  enum class Type {
    @SerializedName("medical_card") MEDICAL_CARD,
    @SerializedName("medical_card_stub") MEDICAL_CARD_STUB,
    @SerializedName("analysis_status") ANALYSIS_STATUS,
    @SerializedName("treatment_plan") TREATMENT_PLAN,
    @SerializedName("treatment_plan_stub") TREATMENT_PLAN_STUB,
    @SerializedName("patient_form_link") PATIENT_FORM_LINK,
    @SerializedName("vaccination") VACCINATION,
    @SerializedName("events") EVENTS,
    @SerializedName("health_strategy") HEALTH_STRATEGY,
    @SerializedName("qr_code") QR_CODE,
    @SerializedName("house_call") HOUSE_CALL,
    @SerializedName("esia") ESIA,
    @SerializedName("link_to_clinic") LINK_TO_CLINIC,
  }

  data class QrCode(
    @SerializedName("content")
    val content: String?,
  )

  data class Esia(
    @SerializedName("isLinked")
    val isLinked: Boolean,
  )
}
