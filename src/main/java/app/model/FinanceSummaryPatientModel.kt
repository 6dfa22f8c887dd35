package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The key fullname maps to fullName, and the debt here is nullable.
 */
data class FinanceSummaryPatientModel(
  @ApiField("code")
  val code: String,
  @ApiField("fullname")
  val fullName: String,
  @ApiField("isMe")
  val isMe: Boolean,
  @ApiField("completedServicesDebtUnit")
  val completedServicesDebtUnit: Double?,
)
