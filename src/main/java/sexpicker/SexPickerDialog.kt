package sexpicker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import common.R as CommonR

/**
 * Lets the user pick a biological sex (0 female, 1 male) and reports the choice to the parent
 * fragment, or else the activity, that is a SexChangeListener.
 */
class SexPickerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = arrayOf(getString(CommonR.string.user_sex_female), getString(CommonR.string.user_sex_male))
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(items, requireArguments().getInt(ARG_SEX)) { dialog, which ->
                val listener = parentFragment as? SexChangeListener ?: activity as? SexChangeListener
                listener?.onSexChanged(which)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_SEX = "sex"

        fun newInstance(sex: Int): SexPickerDialog =
            SexPickerDialog().apply { arguments = bundleOf(ARG_SEX to sex) }
    }
}
