package finances.invoices.list

import app.ui.state.CtaButtonState
import java.math.BigDecimal

/** The invoice list's starting state and the bottom block it shows for its items. */
internal object InvoiceListHelper {

    fun initialState(): InvoicesListState = InvoicesListState.InitialState

    /**
     * Without the right to pay only the idle block shows. Otherwise the text button clears a full
     * selection and selects all in any other case, the total sums the selected invoices, and pay
     * is enabled while at least one invoice is selected.
     */
    fun bottomBlockFor(listItems: List<InvoiceListItem>, canPayForInvoices: Boolean): BottomBlockState {
        if (!canPayForInvoices) return BottomBlockState.Idle
        val invoices = listItems.filterIsInstance<InvoiceListItem.InvoiceItem>()
        val selected = invoices.filter { it.isSelected }
        val textButtonState = when {
            invoices.isEmpty() -> TextButtonState.Idle
            selected.size == invoices.size -> TextButtonState.ClearSelection
            else -> TextButtonState.SelectAll
        }
        val total = selected.fold(BigDecimal.ZERO) { acc, item ->
            acc + item.invoice.totalAmount.amountValue.toBigDecimal()
        }
        return BottomBlockState.Active(
            textButtonState = textButtonState,
            totalPriceState = TotalPriceState.Loaded(total),
            ctaButtonState = if (selected.isEmpty()) CtaButtonState.Disabled else CtaButtonState.Enabled,
        )
    }
}
