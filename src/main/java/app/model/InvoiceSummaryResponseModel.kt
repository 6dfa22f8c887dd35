package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Debts come as unit and ruble pairs. Here completedServicesDebtUnit is non-null, unlike the same
 * field on each patient.
 */
data class InvoiceSummaryResponseModel(
  @ApiField("depositTotal")
  val depositTotal: Double,
  @ApiField("depositAvailable")
  val depositAvailable: Double,
  @ApiField("completedServicesDebtUnit")
  val completedServicesDebtUnit: Double,
  @ApiField("completedServicesDebtRub")
  val completedServicesDebtRub: Double,
  @ApiField("prepaidServicesDebtUnit")
  val prepaidServicesDebtUnit: Double,
  @ApiField("prepaidServicesDebtRub")
  val prepaidServicesDebtRub: Double,
  @ApiField("patients")
  val patients: List<FinanceSummaryPatientModel>,
  @ApiField("programs")
  val programs: List<FinanceSummaryProgramModel>,
  @ApiField("isRefundAllowed")
  val isRefundAllowed: Boolean,
)
