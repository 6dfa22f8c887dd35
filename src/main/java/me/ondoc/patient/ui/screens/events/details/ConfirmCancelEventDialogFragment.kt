/*
 * Builds a yes/no AlertDialog whose two buttons both go through answer, with true for yes and
 * false for no.
 */
package me.ondoc.patient.ui.screens.events.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import events.R

/**
 * Asks whether to cancel the event. The answer goes to the parent screen's onConfirmResult.
 */
class ConfirmCancelEventDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.event_cancel_confirm)
            .setPositiveButton(R.string.yes) { _, _ -> answer(true) }
            .setNegativeButton(R.string.no) { _, _ -> answer(false) }
            .create()

    /**
     * If the parent fragment does not implement EventDetailsActions, the safe cast yields null and
     * the answer is dropped. Closing the dialog without a button calls nothing.
     */
    private fun answer(isConfirmed: Boolean) {
        (parentFragment as? EventDetailsActions)?.onConfirmResult(isConfirmed)
    }

    companion object {
        fun newInstance() = ConfirmCancelEventDialogFragment()
    }
}
