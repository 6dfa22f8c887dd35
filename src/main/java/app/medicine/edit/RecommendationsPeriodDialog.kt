/*
 * Shows a list dialog with one row per RecommendationState value, each row titled from its
 * titleRes. A tap sends the chosen state to onStateSelected of the parent fragment, or of the
 * activity when there is no parent. Titles and picks both come from the same values() array, so
 * the tapped index maps to the right state.
 */
package app.medicine.edit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.koin2.getKoinScope
import common.StringRes
import app.ui.common.ThemeProvider
import app.dialogs.BaseDialogFragment
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState

class RecommendationsPeriodDialog : BaseDialogFragment() {

    private fun onStateClicked(items: Array<RecommendationState>, di: DialogInterface, which: Int) {
        val state = items[which]

        // A host that is not PickerCallbacks is told nothing; the dialog still closes on the tap.
        val f = parentFragment ?: activity
        (f as? PickerCallbacks)?.onStateSelected(state)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = RecommendationState.values()
        val titles = items.map { getString(it.titleRes) }.toTypedArray()

        val themeId = getKoinScope().get<ThemeProvider>().getDialogTheme()
        return AlertDialog.Builder(requireContext(), themeId)
            .setTitle(getString(StringRes.title_dialog_recommendations_period))
            .setItems(titles) { di, which -> onStateClicked(items, di, which) }
            .create()
    }

    companion object {
        fun newInstance(): RecommendationsPeriodDialog {
            return RecommendationsPeriodDialog()
        }
    }
}
