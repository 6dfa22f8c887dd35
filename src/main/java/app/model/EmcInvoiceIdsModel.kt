package app.model

import mh.ApiField

/**
 * One amountRub value sits alongside the invoice id list, which may be empty.
 */
data class EmcInvoiceIdsModel(
  @ApiField("invoices")
  val invoices: List<String>,
  @ApiField("amountRub")
  val amountRub: Double,
)
