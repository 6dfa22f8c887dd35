/*
 * Shows a single-choice dialog with two access options and reports the confirmed choice as a
 * DoctorAccessType to the parent fragment or, if there is none, the host activity. The two
 * factories differ only in the row labels they pass. The checked row lives in selectedIndex: the
 * factory sets its start value in the arguments, the click listener updates it, and saved state
 * keeps it across recreation. When OK is pressed, the row index becomes a status through
 * toAccessType and is sent with the caller's result id.
 */
package app.doctor.access

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.extensions.intArgument
import app.extensions.intArrayArgument
import app.koin2.getKoinScope
import common.StringRes
import app.ui.common.ThemeProvider
import me.ondoc.data.models.DoctorAccessType

class DoctorAccessDialog : DialogFragment() {

    /**
     * Returned unchanged to the listener so the caller can match the answer to its request; -1
     * when the argument is missing.
     */
    private val resultId by intArgument(RESULT_ID_EXTRA, -1)
    private val titleId by intArgument(TITLE_ID_EXTRA, -1)
    /**
     * String resource ids of the rows, in row order; row 0 means GIVEN and any other row means
     * DENIED.
     */
    val statusesArray by intArrayArgument(EXTRA_STATUSES_ARRAY)
    /**
     * The checked row. onSelectionChanged keeps it current and onSaveInstanceState stores it, so a
     * recreated dialog shows the same choice.
     */
    private var selectedIndex = -1

    private val selectionListener = DialogInterface.OnClickListener(::onSelectionChanged)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments and saved state use the same key. Saved state is read first because it holds
        // the user's later choice, while the arguments hold only the factory's start index.
        // Bundle.getInt gives 0 for a missing key, and 0 is also used when neither bundle exists.
        selectedIndex = (savedInstanceState ?: arguments)?.getInt(SELECTED_INDEX_OUT_STATE) ?: 0
        // Each id is turned into text in order, so a row's position matches its index in the
        // array.
        val items = statusesArray
            ?.map { getString(it) }
            ?.toTypedArray()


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

    private fun onOkClicked(dialog: DialogInterface, which: Int) {
        // If a parent fragment exists it is the only one checked, even when it does not implement
        // the listener; in that case nothing is reported and the activity is not tried.
        val callbacks = parentFragment ?: activity
        if (callbacks is DoctorAccessListener) {
            callbacks.onAccessSelected(resultId, selectedIndex.toAccessType())
        }
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        // AlertDialog buttons close the dialog on their own; Cancel only closes it and sends no
        // result.
        dialog.dismiss()
    }

    /**
     * GIVEN gives row 0 and every other status gives row 1, the reverse of toAccessType for the
     * two-row list.
     */
    fun DoctorAccessType.toIndex(): Int {
        return when (this) {
            DoctorAccessType.GIVEN -> 0
            else -> 1
        }
    }

    /**
     * Every index except 0, including -1 and 2, becomes DENIED.
     */
    fun Int.toAccessType(): DoctorAccessType {
        return if (this == 0) {
            DoctorAccessType.GIVEN
        } else {
            DoctorAccessType.DENIED
        }
    }

    companion object Factory {

        private const val RESULT_ID_EXTRA = "RESULT_ID_EXTRA"
        private const val TITLE_ID_EXTRA = "TITLE_ID_EXTRA"
        private const val EXTRA_STATUSES_ARRAY = "EXTRA_STATUSES_ARRAY"
        private const val SELECTED_INDEX_OUT_STATE = "SELECTED_INDEX_OUT_STATE"

        /**
         * Labels the rows full access and related view, and pre-checks the row that matches
         * status. toIndex can be called inside apply because the new dialog is the receiver.
         */
        fun newInstance(
                notificationId: Int,
                titleId: Int,
                status: DoctorAccessType
        ): DoctorAccessDialog {

            return DoctorAccessDialog().apply {
                arguments = bundleOf(
                        RESULT_ID_EXTRA to notificationId,
                        TITLE_ID_EXTRA to titleId,
                        EXTRA_STATUSES_ARRAY to intArrayOf(
                                StringRes.events_access_full,
                                StringRes.view_doctor_related_view
                        ),
                        SELECTED_INDEX_OUT_STATE to status.toIndex()
                )
            }
        }

        /**
         * Same arguments as newInstance but with create and denied labels; the index mapping does
         * not change, so row 0 still means GIVEN.
         */
        fun newCreateInstance(notificationId: Int, titleId: Int, status: DoctorAccessType): DoctorAccessDialog {
            return DoctorAccessDialog().apply {
                arguments = bundleOf(
                        RESULT_ID_EXTRA to notificationId,
                        TITLE_ID_EXTRA to titleId,
                        EXTRA_STATUSES_ARRAY to intArrayOf(
                                StringRes.access_create,
                                StringRes.doctor_access_denied
                        ),
                        SELECTED_INDEX_OUT_STATE to status.toIndex()
                )
            }
        }
    }
}
