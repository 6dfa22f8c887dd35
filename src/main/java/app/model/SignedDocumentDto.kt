package app.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A document the patient signed, as the signed documents endpoint gives it: its name, when it was
 * made and signed, whose it is, its file and how far its signing has got.
 */
data class SignedDocumentDto(
  @SerializedName("id")
  val id: Long,
  @SerializedName("name")
  val name: String,
  @SerializedName("madeAt")
  val madeAt: Date,
  @SerializedName("signedAt")
  val signedAt: Date,
  @SerializedName("patientName")
  val patientName: String,
  @SerializedName("patientSurname")
  val patientSurname: String,
  @SerializedName("patientPatronymic")
  val patientPatronymic: String?,
  @SerializedName("file")
  val file: FileModel2?,
  @SerializedName("status")
  val status: SignedDocumentStatus,
) {
  enum class SignedDocumentStatus {
    @SerializedName("preparing") PREPARING,
    @SerializedName("waiting_for_clinic_sign") WAITING_FOR_CLINIC_SIGN,
    @SerializedName("finished") FINISHED,
  }
}
