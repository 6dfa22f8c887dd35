package treatmentplan

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import me.ondoc.data.models.TreatmentPlanType
import me.ondoc.patient.data.models.getTypeFieldNameRes

/**
 * Lists the treatment plan types; a tap hands the type's server-side name to the parent
 * fragment, which must be a TreatmentPlanScreen.
 */
class TypeSelectionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = TreatmentPlanType.values()
        return AlertDialog.Builder(requireContext())
            .setItems(types.map { getString(it.getTypeFieldNameRes()) }.toTypedArray()) { _, which ->
                (parentFragment as? TreatmentPlanScreen)?.onTypeSelected(types[which].toType())
            }
            .create()
    }

    companion object {
        fun newInstance() = TypeSelectionDialog()
    }
}
