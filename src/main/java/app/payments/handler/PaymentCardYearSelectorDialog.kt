/*
 * Lists the current year and the ten years after it, then reports the tapped year to the parent
 * fragment, or to the activity when there is no parent. That host must implement
 * PaymentCardYearSelectorDialogCallbacks.
 */
package app.payments.handler

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseDialogFragment
import app.koin2.getKoinScope
import java.util.Calendar
import wu.StringRes
import app.ui.common.ThemeProvider

class PaymentCardYearSelectorDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The range is inclusive, so for a current year Y the list has eleven entries, from Y to
        // Y+10.
        val years = (currentYear..currentYear + 10)
            .map(Int::toString)
            .toTypedArray()

        val theme: ThemeProvider = getKoinScope().get()
        return AlertDialog.Builder(requireContext(), theme.getTheme())
            .setTitle(StringRes.year)
            .setItems(years) { dialog, i ->
                ((parentFragment ?: activity) as PaymentCardYearSelectorDialogCallbacks).onYearSelected(currentYear + i)
                dialog.dismiss()
            }
            .setNegativeButton(StringRes.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
