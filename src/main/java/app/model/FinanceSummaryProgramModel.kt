package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * patientNames are plain strings, not FinanceSummaryPatientModel entries or codes.
 */
data class FinanceSummaryProgramModel(
  @ApiField("programName")
  val programName: String,
  @ApiField("isArchived")
  val isArchived: Boolean,
  @ApiField("balanceUnit")
  val balanceUnit: Double,
  @ApiField("patientNames")
  val patientNames: List<String>,
)
