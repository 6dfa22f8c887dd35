/*
 * Shows a single-choice dialog of card access levels and reports the confirmed level as a
 * DoctorCardAccessType to the parent fragment or the activity. The rows come from an array
 * resource followed by one added full-access label. The checked row is kept in selectedIndex: the
 * factory sets its start value, clicks update it, and saved state restores it. The row index and
 * the status are converted by toAccessType and toIndex.
 */
package app.doctor.access

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.extensions.intArgument
import app.koin2.getKoinScope
import common.ArrayRes
import common.StringRes
import app.ui.common.ThemeProvider
import me.ondoc.data.models.DoctorCardAccessType

class DoctorCardAccessDialog : DialogFragment() {

    /**
     * Result id from the arguments, passed back to the listener; -1 when absent.
     */
    val resultId by intArgument(RESULT_ID_EXTRA, -1)
    private val titleId by intArgument(TITLE_ID_EXTRA, -1)
    private var selectedIndex = -1;

    private val selectionListener = DialogInterface.OnClickListener(::onSelectionChanged)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The added full-access label is always the last row. toAccessType treats every index of 2
        // or more as FULL_VIEW_AND_CREATE, so that row maps to full access when the array has two
        // entries.
        val items = resources.getStringArray(getStatusLabelsRes()) + resources.getString(StringRes.events_access_full)
        // Saved state comes before arguments, which hold the factory's start index. A missing key
        // reads as 0, and 0 is used when there is no bundle.
        selectedIndex = (savedInstanceState ?: arguments)?.getInt(SELECTED_INDEX_OUT_STATE) ?: 0

        val themeProvider: ThemeProvider = getKoinScope().get()
        return AlertDialog.Builder(requireContext(), themeProvider.getDialogTheme())
            .setTitle(titleId)
            .setSingleChoiceItems(items, selectedIndex, selectionListener)
            .setPositiveButton(StringRes.ok, ::onOkClicked)
            .setNegativeButton(StringRes.cancel, ::onCancelClicked)
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_INDEX_OUT_STATE, selectedIndex)
    }

    private fun onSelectionChanged(dialog: DialogInterface, position: Int) {
        selectedIndex = position
    }

    private fun getStatusLabelsRes() =
        ArrayRes.label_garnezo_access_status

    private fun onOkClicked(dialog: DialogInterface, which: Int) {
        // A parent fragment, if present, is the only one checked; if it is not a
        // DoctorCardAccessListener, no result is sent.
        val callbacks = parentFragment ?: activity
        if (callbacks is DoctorCardAccessListener) {
            callbacks.onAccessSelected(resultId, selectedIndex.toAccessType())
        }
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * 0 gives SELF_VIEW_ONLY and 1 gives SELF_VIEW_AND_CREATE; any other index, including -1 and
     * 2, gives FULL_VIEW_AND_CREATE.
     */
    fun Int.toAccessType(): DoctorCardAccessType {
        return when (this) {
            0 -> DoctorCardAccessType.SELF_VIEW_ONLY
            1 -> DoctorCardAccessType.SELF_VIEW_AND_CREATE
            else -> DoctorCardAccessType.FULL_VIEW_AND_CREATE
        }
    }

    /**
     * Inverse of toAccessType: every status other than the two self-view ones becomes row 2.
     */
    fun DoctorCardAccessType.toIndex(): Int {
        return when (this) {
            DoctorCardAccessType.SELF_VIEW_ONLY -> 0
            DoctorCardAccessType.SELF_VIEW_AND_CREATE -> 1
            else -> 2
        }
    }

    companion object Factory {

        private const val RESULT_ID_EXTRA = "RESULT_ID_EXTRA"
        private const val TITLE_ID_EXTRA = "TITLE_ID_EXTRA"
        private const val SELECTED_INDEX_OUT_STATE = "SELECTED_INDEX_OUT_STATE"

        /**
         * The row labels come from resources when the dialog is built, so only the result id, the
         * title and the start row go in the arguments.
         */
        fun newInstance(
            notificationId: Int,
            titleId: Int,
            status: DoctorCardAccessType
        ): DoctorCardAccessDialog {

            return DoctorCardAccessDialog().apply {
                arguments = bundleOf(
                    RESULT_ID_EXTRA to notificationId,
                    TITLE_ID_EXTRA to titleId,
                    SELECTED_INDEX_OUT_STATE to status.toIndex()
                )
            }
        }
    }
}
