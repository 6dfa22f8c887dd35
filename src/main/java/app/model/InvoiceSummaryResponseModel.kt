/*
 * A finance summary read as one object: the deposit total and available amount, completed and
 * prepaid debts each in Unit and Rub form, per-patient and per-program rows, and whether a refund
 * is allowed.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InvoiceSummaryResponseModel(
  @SerializedName("depositTotal")
  val depositTotal: Double,
  @SerializedName("depositAvailable")
  val depositAvailable: Double,
  @SerializedName("completedServicesDebtUnit")
  val completedServicesDebtUnit: Double,
  @SerializedName("completedServicesDebtRub")
  val completedServicesDebtRub: Double,
  @SerializedName("prepaidServicesDebtUnit")
  val prepaidServicesDebtUnit: Double,
  @SerializedName("prepaidServicesDebtRub")
  val prepaidServicesDebtRub: Double,
  @SerializedName("patients")
  val patients: List<FinanceSummaryPatientModel>,
  @SerializedName("programs")
  val programs: List<FinanceSummaryProgramModel>,
  @SerializedName("isRefundAllowed")
  val isRefundAllowed: Boolean,
)
