/*
 * Lets the user choose a PIN lock timeout from every PinCodeTime value in a single-choice dialog.
 * The chosen position lives in selectedIndex, is kept across recreation and is reported only when
 * the user taps OK.
 */
package me.ondoc.patient.ui.screens.settings.security.pincode

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.koin2.getKoinScope
import pincodeselection.PinCodeSelectionListener
import app.security.PinCodeTime
import theme.StringRes
import app.ui.common.ThemeProvider

class LockTimeDialogFragment : DialogFragment() {

    companion object {
        private const val SELECTED_INDEX_OUT_STATE = "SELECTED_INDEX_OUT_STATE"

        fun newInstance(time: PinCodeTime): LockTimeDialogFragment {
            return LockTimeDialogFragment().apply {
                // The ordinal is the item's position, because getLabels lists PinCodeTime.values()
                // in declaration order; ordinal 2 pre-checks the third row. One key serves both
                // arguments and saved state.
                arguments = bundleOf(
                        SELECTED_INDEX_OUT_STATE to time.ordinal
                )
            }
        }
    }

    /**
     * Set before use: onCreateDialog overwrites -1 before the dialog is built.
     */
    private var selectedIndex: Int = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved state wins, so an unconfirmed choice survives rotation; with no arguments the
        // first item is checked.
        selectedIndex = if (savedInstanceState != null) {
            savedInstanceState.getInt(SELECTED_INDEX_OUT_STATE)
        } else {
            arguments?.getInt(SELECTED_INDEX_OUT_STATE) ?: 0
        }

        val themeProvider = getKoinScope(this).get<ThemeProvider>()

        return AlertDialog.Builder(requireContext(), themeProvider.themeResId)
                .setSingleChoiceItems(getLabels(), selectedIndex, itemClickListener)
                .setPositiveButton(StringRes.ok, { dialogInterface, i -> onConfirm(dialogInterface, i) })
                .setNegativeButton(StringRes.cancel, { dialogInterface, i -> onCancel(dialogInterface, i) })
                .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_INDEX_OUT_STATE, selectedIndex)
    }

    private fun getLabels(): Array<String> {
        // Label order must match ordinals; a missing context yields empty strings without changing
        // the item count.
        return PinCodeTime.values()
                .mapTo(mutableListOf()) { context?.getString(it.labelRes()).orEmpty() }
                .toTypedArray()
    }

    /**
     * A tap only records the position; it is delivered later by onConfirm. The listener is set up
     * at construction, before onCreateDialog uses it.
     */
    private val itemClickListener = DialogInterface.OnClickListener { dialog, index ->
        selectedIndex = index
    }

    // The selection is delivered to the parent fragment, or to the activity when there is none.
    private fun onConfirm(dialog: DialogInterface, i: Int) {
        // The listener receives the index, not the enum, and if neither target implements
        // PinCodeSelectionListener the choice is dropped.
        val target = parentFragment ?: activity

        if (target is PinCodeSelectionListener) {
            target.onTimePeriodSelected(selectedIndex)
        }
    }

    private fun onCancel(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }
}
