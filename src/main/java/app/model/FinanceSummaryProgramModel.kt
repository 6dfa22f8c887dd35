/*
 * One row of InvoiceSummaryResponseModel.programs: program name, archive flag, balance and the
 * names of its patients.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FinanceSummaryProgramModel(
  @SerializedName("programName")
  val programName: String,
  @SerializedName("isArchived")
  val isArchived: Boolean,
  @SerializedName("balanceUnit")
  val balanceUnit: Double,
  @SerializedName("patientNames")
  val patientNames: List<String>,
)
