/*
 * Pairs a list of invoice id strings with one amountRub total.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class EmcInvoiceIdsModel(
  @SerializedName("invoices")
  val invoices: List<String>,
  @SerializedName("amountRub")
  val amountRub: Double,
)
