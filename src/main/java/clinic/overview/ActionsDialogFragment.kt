/*
 * Shows a list dialog of action titles and reports the tapped action to its host. The list is
 * every ActionType value minus one entry chosen by a feature flag. The same filtered list turns
 * the tapped index back into an action, so the titles and the lookup stay in step.
 */
package clinic.overview

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.bootstrap.FeatureFlags
import app.koin2.getKoinScope
import androidx.appcompat.app.AppCompatDialogFragment
import app.ui.common.ThemeProvider

class ActionsDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Depending on the flag either the search or the add action is hidden
        val actions = ActionType.values()
            .filter { if (FeatureFlags.isSearchDisabled()) it != ActionType.SEARCH else it != ActionType.ADD }

        val items = actions.map { getString(it.titleRes) }.toTypedArray()
        val theme = getKoinScope().get<ThemeProvider>().dialogTheme()
        return AlertDialog.Builder(requireActivity(), theme)
            .setItems(items) { _, i -> onActionSelected(actions, i) }
            .create()
    }

    private fun onActionSelected(actions: List<ActionType>, which: Int) {
        val action = actions[which]
        // The parent fragment is asked first and the activity only when there is no parent; if the
        // chosen host does not implement ActionListener, the choice is dropped.
        val actionListener = ((parentFragment ?: activity) as? ActionListener)
        actionListener?.onActionChosen(action)
    }

    companion object {
        fun create(): ActionsDialogFragment {
            return ActionsDialogFragment()
        }
    }

}
