/*
 * Lets the user pick one access level for a single sharing category from a single-choice list,
 * then reports the pick to the host. newInstance stores the category, a title id and the starting
 * row in the arguments, with the row computed by indexForAccess. onCreateDialog reads that row
 * from saved state or the arguments and builds the list with buildOptionLabels. Taps only update
 * selectedIndex, while OK converts it with accessForIndex and calls onAccessSelected, and Cancel
 * reports nothing. buildOptionLabels, indexForAccess and accessForIndex must keep the same row
 * order for each category.
 */
package symevex.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.extensions.intArgument
import app.extensions.serializableArgument
import app.koin2.getKoinScope
import me.ondoc.patient.data.models.LorreBexSettingsType
import me.ondoc.patient.data.models.FamilyUserAccessType
import wu.StringRes
import app.ui.common.ThemeProvider

class StatusChooserDialog : DialogFragment() {

    private val settingsType: LorreBexSettingsType by serializableArgument("TYPE_POSITION_EXTRA")
    private val titleId: Int by intArgument("TITLE_ID_EXTRA", -1)
    /**
     * Holds the highlighted row, and stays -1 only until onCreateDialog replaces it.
     */
    private var selectedIndex: Int = -1

    private val selectionListener = DialogInterface
            .OnClickListener { _, which -> onSelectionChanged(which) }

    private fun onSelectionChanged(which: Int) {
        selectedIndex = which
    }

    private fun onOkClicked(dialog: DialogInterface, which: Int) {
        // The parent fragment is tried first, then the activity. If neither implements
        // AccessChangeListener, the as? cast yields null and the choice is dropped without error.
        val listener = (parentFragment ?: activity) as? AccessChangeListener
        listener?.onAccessSelected(settingsType, accessForIndex(settingsType, selectedIndex))
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Row order by category: LOYALTY has view-and-manage then denied, DOCTORS_AND_CLINICS has
     * create then denied, and every other type has view, create, denied. For example, CHATS with
     * VIEW opens on row 0, and LOYALTY with any status but EDIT opens on row 1, denied.
     */
    fun indexForAccess(type: LorreBexSettingsType, status: FamilyUserAccessType): Int {
        return when (type) {
            LorreBexSettingsType.LOYALTY,
            LorreBexSettingsType.DOCTORS_AND_CLINICS -> {
                when (status) {
                    FamilyUserAccessType.EDIT -> 0
                    else -> 1
                }
            }
            else -> {
                when (status) {
                    FamilyUserAccessType.EDIT -> 1
                    FamilyUserAccessType.VIEW -> 0
                    else -> 2
                }
            }
        }
    }

    /**
     * Works as the inverse of indexForAccess, and any index not listed gives DENIED.
     */
    fun accessForIndex(type: LorreBexSettingsType, index: Int): FamilyUserAccessType {
        return when (type) {
            LorreBexSettingsType.LOYALTY,
            LorreBexSettingsType.DOCTORS_AND_CLINICS -> {
                if (index == 0) FamilyUserAccessType.EDIT else FamilyUserAccessType.DENIED
            }
            else -> {
                when (index) {
                    0 -> FamilyUserAccessType.VIEW
                    1 -> FamilyUserAccessType.EDIT
                    else -> FamilyUserAccessType.DENIED
                }
            }
        }
    }

    fun buildOptionLabels(type: LorreBexSettingsType): Array<String> {
        val buffer = mutableListOf<String>()

        when (type) {
            LorreBexSettingsType.LOYALTY -> {
                buffer += getString(StringRes.access_view_and_manage)
            }
            LorreBexSettingsType.DOCTORS_AND_CLINICS -> { }
            else -> {
                buffer += getString(StringRes.access_view)
            }
        }

        // Every type except LOYALTY gets the create option, which is the only row other than
        // denied for DOCTORS_AND_CLINICS.
        if (type != LorreBexSettingsType.LOYALTY) {
            buffer += getString(StringRes.access_create)
        }
        buffer += getString(StringRes.access_denied)

        return buffer.toTypedArray()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved state wins over the initial selection passed in the arguments
        val state = savedInstanceState ?: arguments
        // The arguments carry the starting row under the same key that onSaveInstanceState writes,
        // so one read covers both the first show and recreation. With neither bundle present, the
        // first row is preselected.
        selectedIndex = state?.getInt("SELECTED_INDEX_OUT_STATE") ?: 0

        val scope = getKoinScope()
        val themeProvider: ThemeProvider = scope.get()
        val themeResId = themeProvider.themeResId

        return AlertDialog.Builder(requireContext(), themeResId)
                .setTitle(titleId)
                .setSingleChoiceItems(buildOptionLabels(settingsType), selectedIndex, selectionListener)
                .setPositiveButton(StringRes.ok, this::onOkClicked)
                .setNegativeButton(StringRes.cancel, this::onCancelClicked)
                .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing the row under the arguments' key lets a recreated dialog reopen on the user's
        // last tap instead of the initial status.
        outState.putInt("SELECTED_INDEX_OUT_STATE", selectedIndex)
    }

    companion object {

        fun newInstance(type: LorreBexSettingsType, titleId: Int, status: FamilyUserAccessType): StatusChooserDialog {
            return StatusChooserDialog().apply {
                arguments = bundleOf(
                        "TYPE_POSITION_EXTRA" to type,
                        "TITLE_ID_EXTRA" to titleId,
                        "SELECTED_INDEX_OUT_STATE" to indexForAccess(type, status)
                )
            }
        }
    }
}
