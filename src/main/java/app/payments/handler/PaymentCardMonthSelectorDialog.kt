/*
 * Shows a titled month list and reports the tapped month to the host as a 1-based number, then
 * dismisses itself. The host is the parent fragment if there is one, otherwise the activity, and
 * it must implement PaymentCardMonthSelectorDialogCallbacks or the cast throws.
 */
package app.payments.handler

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseDialogFragment
import app.koin2.getKoinScope
import wu.ArrayRes
import wu.StringRes
import app.ui.common.ThemeProvider

class PaymentCardMonthSelectorDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme: ThemeProvider = getKoinScope().get()
        return AlertDialog.Builder(requireContext(), theme.getTheme())
            .setTitle(StringRes.month)
            .setItems(ArrayRes.payment_card_months) { dialog, i ->
                ((parentFragment ?: activity) as PaymentCardMonthSelectorDialogCallbacks).onMonthSelected(i + 1)
                dialog.dismiss()
            }
            .setNegativeButton(StringRes.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
