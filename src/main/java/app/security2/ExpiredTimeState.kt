/*
 * Shows every IssuerState entry as a single-choice list, preselects the entry whose ordinal
 * newInstance stored, and on OK hands the picked entry to whichever of the parent fragment or
 * activity implements StatusChooserListener; cancel sends nothing.
 */
package app.security2

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import wu.StringRes

/**
 * Single-choice picker of the period after which an unused account is frozen. The choice goes to
 * the parent fragment (or the activity) when it is a StatusChooserListener.
 */
class ExpiredTimeState : DialogFragment() {

    private var selectedIndex: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved state takes priority over the arguments so a recreated dialog keeps the user's
        // latest pick; both bundles use the same key, and a missing bundle or key gives index 0,
        // which is NEVER.
        selectedIndex = (savedInstanceState ?: arguments)?.getInt("SELECTED_INDEX_OUT_STATE") ?: 0
        val types = IssuerState.entries
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(types.map { it.getTitle(requireContext()) }.toTypedArray(), selectedIndex) { _, which -> selectedIndex = which }
            .setPositiveButton(StringRes.ok) { _, _ ->
                ((parentFragment ?: activity) as? StatusChooserListener)?.onAutoDeletionSelected(types[selectedIndex])
            }
            .setNegativeButton(StringRes.cancel, null)
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("SELECTED_INDEX_OUT_STATE", selectedIndex)
    }

    companion object {
        /**
         * The ordinal works as the list index because the items are built from entries in
         * declaration order, e.g. SIX_MONTHS gives index 2.
         */
        fun newInstance(type: IssuerState): ExpiredTimeState =
            ExpiredTimeState().apply { arguments = bundleOf("SELECTED_INDEX_OUT_STATE" to type.ordinal) }
    }
}
