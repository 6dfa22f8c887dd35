/*
 * Gson model of one document: its id, name, creation Date and the patient's name parts, where the
 * patronymic and the signByEsia result may be null.
 */
package app.model

import java.util.Date
import com.google.gson.annotations.SerializedName

data class DocumentModel(
  @SerializedName("id")
  val id: Long,
  @SerializedName("name")
  val name: String,
  @SerializedName("madeAt")
  val madeAt: Date,
  @SerializedName("patientSurname")
  val patientSurname: String,
  @SerializedName("patientName")
  val patientName: String,
  @SerializedName("patientPatronymic")
  val patientPatronymic: String?,
  @SerializedName("signByEsia")
  val signByEsia: ErrorResult?,
)
