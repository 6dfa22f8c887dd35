/*
 * Success sheet shown after a clinic is added. Its button switches the host screen to the clinics
 * section and then notifies a SuccessDialogListener. The listener is looked up on the parent
 * fragment, then the activity. If neither implements it, the click is only logged.
 */
package app.addclinic

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.Logger2
import app.main.ScreenNavigator
import app.navigation2.ClinicsNavItem
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddClinicSuccessDialog : DialogFragment(), Loggable by LoggerFactory.create() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null parent is fine here because the view becomes the content of a new
        // BottomSheetDialog.
        val root = layoutInflater.inflate(LayoutIds.dialog_add_clinic_by_promocode_success, null, false)

        val successDialog = BottomSheetDialog(requireContext())
        successDialog.setContentView(root)
        root.findViewById<Button>(ResourceIds.dacbps_clinics_btn).setOnClickListener {
            onDoneClick(it, successDialog)
        }
        // The dialog is shown here, before it is returned to DialogFragment.
        successDialog.show()

        return successDialog
    }

    private fun onDoneClick(v: View, dialog: BottomSheetDialog) {
        // The listener is resolved before the dialog is dismissed. Navigation runs before the
        // listener is called.
        val listener = (parentFragment ?: activity) as? SuccessDialogListener
        dialog.dismiss()
        // Switch the host screen to the clinics section
        (activity as? ScreenNavigator)?.goToScreenId(
            ClinicsNavItem.navItemId,
            data = null,
            isBottomNavigation = true,
            source = null
        )
        listener?.onSuccessButtonClick() ?: run {
            if (logEnabled) Logger2.g(loggerTag, "Click listener is missing, the click will be ignored")
        }
    }
}
