package app.model

import com.google.gson.annotations.SerializedName as ApiField

/** A service billed on an invoice, as the invoice list reads it. */
data class InvoiceServiceModel(
  @ApiField("name")
  val name: String,
)
