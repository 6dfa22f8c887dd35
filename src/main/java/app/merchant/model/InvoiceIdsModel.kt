/*
 * Wraps the invoice id list that Gson fills from the invoices key. equals, hashCode and toString
 * all read it, so calling them before it is set throws UninitializedPropertyAccessException.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class InvoiceIdsModel {

    @field:SerializedName("invoices")
    lateinit var invoices: List<Long>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceIdsModel) return false

        if (invoices != other.invoices) return false

        return true
    }

    override fun hashCode(): Int {
        return invoices.hashCode()
    }

    override fun toString(): String {
        return "InvoiceIdsModel(invoices=$invoices)"
    }
}
