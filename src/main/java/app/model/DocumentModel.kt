package app.model

import java.util.Date
import com.google.gson.annotations.SerializedName as ApiField

/**
 * patientPatronymic and signByEsia are nullable, and signByEsia holds an ErrorResult.
 */
data class DocumentModel(
  @ApiField("id")
  val id: Long,
  @ApiField("name")
  val name: String,
  @ApiField("madeAt")
  val madeAt: Date,
  @ApiField("patientSurname")
  val patientSurname: String,
  @ApiField("patientName")
  val patientName: String,
  @ApiField("patientPatronymic")
  val patientPatronymic: String?,
  @ApiField("signByEsia")
  val signByEsia: ErrorResult?,
)
