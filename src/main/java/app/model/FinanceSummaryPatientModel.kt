/*
 * One row of InvoiceSummaryResponseModel.patients; its debt is nullable, while the summary's
 * matching total is not.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FinanceSummaryPatientModel(
  @SerializedName("code")
  val code: String,
  @SerializedName("fullname")
  val fullName: String,
  @SerializedName("isMe")
  val isMe: Boolean,
  @SerializedName("completedServicesDebtUnit")
  val completedServicesDebtUnit: Double?,
)
