/*
 * Rows of the invoice list: an invoice with selection and payment flags, a placeholder row, or an
 * empty row, each exposing a string id.
 */
package finances.invoices.list

import billing.InvoiceListItem as IssuerState
import me.ondoc.patient.core.ui.vm.ListItem

sealed class InvoiceListItem : ListItem() {

    abstract override val id: String

    data class InvoiceItem(
        val invoice: IssuerState,
        val isSelected: Boolean,
        val canPayForInvoice: Boolean,
    ) : InvoiceListItem() {

        /**
         * The id is the invoice id as text, so each invoice row's id follows its invoice.
         */
        override val id: String
            get() = invoice.id.toString()
    }

    object PlaceholderItem : InvoiceListItem() {

        /**
         * The class name is a fixed id, so this row always has the same identity.
         */
        override val id: String
            get() = PlaceholderItem::class.java.name
    }

    object EmptyItem : InvoiceListItem() {

        override val id: String
            get() = EmptyItem::class.java.name
    }
}
