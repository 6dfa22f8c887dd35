/*
 * Hosts the bonus-point picker in a themed alert dialog. LoyaltyInfo and the current selection
 * travel in the arguments bundle, are read back in onCreateDialog and passed to the list view
 * holder. The holder reports choices back to this fragment. Each choice closes the dialog and is
 * passed to the parent fragment, or else the activity, if that host implements
 * BonusPointsCallbacks; otherwise the choice is dropped.
 */
package loyalty.bonus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.koin2.getKoinScope
import me.ondoc.patient.data.models.LoyaltyInfo
import common.StringRes
import app.ui.common.ThemeProvider

class LoyaltyBonusDialog : DialogFragment(), BonusPointsCallbacks {

    /**
     * Filled from the arguments in onCreateDialog.
     */
    private var loyaltyInfo: LoyaltyInfo? = null
    private var selectedPoints: Int = 0

    override fun onMaxPointsSelected(maxPoints: Int) {
        dismiss()

        with(parentFragment ?: activity) {
            if (this is BonusPointsCallbacks) {
                onMaxPointsSelected(maxPoints)
            }
        }
    }

    override fun onPointsApplied(count: Int) {
        dismiss()

        with(parentFragment ?: activity) {
            if (this is BonusPointsCallbacks) {
                onPointsApplied(count)
            }
        }
    }

    companion object {

        private const val ARG_LOYALTY_INFO = "loyaltyInfo"
        private const val ARG_POINTS = "selectedPoints"

        /**
         * onCreateDialog dereferences loyaltyInfo with !!, so the bundle must carry it.
         */
        fun newInstance(
            loyaltyInfo: LoyaltyInfo,
            selectedPoints: Int
        ) = LoyaltyBonusDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_LOYALTY_INFO, loyaltyInfo)
                putInt(ARG_POINTS, selectedPoints)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        loyaltyInfo = arguments?.getParcelable(ARG_LOYALTY_INFO)
        selectedPoints = arguments?.getInt(ARG_POINTS, 0) ?: 0

        val themeProvider = getKoinScope().get<ThemeProvider>()
        val builder = AlertDialog.Builder(requireActivity(), themeProvider.themeResId)

        // The fragment itself is the callback target, so row clicks reach the overrides above.
        val viewHolder = BonusPointsListViewHolder.create(LayoutInflater.from(context), null, this)
        viewHolder.bind(loyaltyInfo = loyaltyInfo!!, selectedPoints = selectedPoints)

        // The only button closes the dialog without reporting any choice.
        return builder
            .setView(viewHolder.itemView)
            .setPositiveButton(StringRes.discard) { _, _ ->
                dismiss()
            }.create()
    }

}
