/*
 * Shows a dialog where the user types a bonus-point amount up to a limit passed in the arguments.
 * The view holder checks the text, and a valid amount goes to onPointsApplied. That method closes
 * the dialog and hands the amount to the parent fragment, or else the activity, when that host
 * implements BonusPointsCallbacks.
 */
package loyalty.bonus

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.koin2.getKoinScope
import app.ui.ext.bindToContext
import common.StringRes
import app.ui.common.ThemeProvider
import android.view.LayoutInflater

class BonusPointsInputDialog : DialogFragment(), BonusPointsCallbacks {

    companion object {

        private const val ARG_MAX_POINTS = "maxPoints"

        fun newInstance(maxPoints: Int) = BonusPointsInputDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_MAX_POINTS, maxPoints)
            }
        }
    }

    /**
     * Ignored here, since the input view holder never calls it.
     */
    override fun onMaxPointsSelected(maxPoints: Int) {}

    override fun onPointsApplied(count: Int) {
        dismiss()

        with(parentFragment ?: activity) {
            if (this is BonusPointsCallbacks) {
                onPointsApplied(count)
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeProvider = getKoinScope().get<ThemeProvider>()

        // Missing arguments give a limit of 0.
        val maxPoints = arguments?.getInt(ARG_MAX_POINTS, 0) ?: 0

        val bindings = BonusPointsInputViewHolder.create(LayoutInflater.from(context), null, this)
         .apply {
             bindLimit(maxPoints = maxPoints)
         }

        val dialog = AlertDialog.Builder(requireActivity(), themeProvider.themeResId)
            .setView(bindings.itemView)
            .setNegativeButton(StringRes.discard, null)
            .setPositiveButton(StringRes.loyalty_bonus_apply, null)
            .create()

        // The click listener is swapped in after show so that an invalid amount keeps the dialog
        // open. A listener passed to setPositiveButton would close it on every click.
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {

                val sum = bindings.parseSum()
                // A null result means parseSum has already set an error on the field.
                if (sum != null) {
                    onPointsApplied(sum)
                }
                it.bindToContext()
            }
        }

        return dialog
    }
}
