package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * One amountRub value sits alongside the invoice id list, which may be empty.
 */
data class EmcInvoiceIdsModel(
  @ApiField("invoices")
  val invoices: List<String>,
  @ApiField("amountRub")
  val amountRub: Double,
)
