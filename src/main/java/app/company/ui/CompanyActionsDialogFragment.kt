/*
 * Shows a two-entry action list for a company, themed by the ThemeProvider from the Koin scope,
 * and reports the tapped index to the host implementing CompanyActionsListener.
 */
package app.company.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.koin2.getKoinScope
import common.StringRes
import app.ui.common.ThemeProvider

class CompanyActionsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeProvider: ThemeProvider = getKoinScope().get()
        return AlertDialog.Builder(requireContext(), themeProvider.getTheme())
                .setItems(arrayOf(getString(StringRes.select), getString(StringRes.about_clinic))) { _, which ->
                    // The chosen item goes to the parent fragment, or to the activity when there is none
                    val parentFragment = parentFragment ?: activity
                    val listener = parentFragment as? CompanyActionsListener
                    // If the host does not implement the listener, the choice is dropped.
                    listener?.onActionSelected(which)
                }.create()
    }
}
