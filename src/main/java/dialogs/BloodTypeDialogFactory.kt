package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import common.R as CommonR
import patient.profile.formatBloodType

/**
 * Lets the user pick a blood group (0..3 for I..IV) with its rhesus (1 positive, 0 negative) and
 * reports the (group, rhesus) pair to the parent fragment, or else the activity, that is a
 * [Listener].
 */
class BloodTypeDialogFactory : DialogFragment() {

    interface Listener {
        fun onBloodTypeSelected(bloodType: Pair<Int, Int>)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val values = (0..3).flatMap { group -> listOf(group to 1, group to 0) }
        val selected = values.indexOf(requireArguments().getInt(ARG_TYPE) to requireArguments().getInt(ARG_RH_FACTOR))
        return AlertDialog.Builder(requireContext())
            .setTitle(CommonR.string.blood_type)
            .setSingleChoiceItems(values.map { formatBloodType(it) }.toTypedArray(), selected) { dialog, which ->
                val listener = parentFragment as? Listener ?: activity as? Listener
                listener?.onBloodTypeSelected(values[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_RH_FACTOR = "rh_factor"

        fun newInstance(type: Int, rhFactor: Int): BloodTypeDialogFactory =
            BloodTypeDialogFactory().apply { arguments = bundleOf(ARG_TYPE to type, ARG_RH_FACTOR to rhFactor) }
    }
}
