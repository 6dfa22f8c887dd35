/*
 * Lists prescriptions so the user can pick a medicine. Tapping a row remembers it and opens a
 * dialog offering add or view. Add finishes the host activity with an OK result that carries the
 * medicine id under "extra::med_data_id"; view opens the medicine's details for the remembered
 * row's medical record.
 */
package medicine.completed

import android.content.Intent
import android.os.Bundle
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import doctor.profile.action.ProfileActionDialog
import doctor.profile.action.ProfileActionListener
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel
import me.ondoc.patient.ui.screens.medicine.lists.MedicinePrescriptionsListFragment
import common.StringRes

class MedicamentsListFragment : MedicinePrescriptionsListFragment(),
    ProfileActionListener {

    override val titleResId: Int = StringRes.medicaments

    override fun onProfileAction(profileId: Long, actionType: String) {
        if (actionType == "select") {
            selectMedicine(profileId)
        } else if (actionType == "view") {
            // Falls back to medical record id 0 when no row has been selected yet; action types
            // other than "select" and "view" are ignored.
            presenter.medicinePrescriptionsDelegate.onMedicineClicked(profileId, selectedPrescription?.medRecordId ?: 0L)
        }
    }

    private var selectedPrescription: MedicinePrescriptionListViewModel? = null

    override fun onSelected(model: MedicinePrescriptionListViewModel) {
        selectedPrescription = model
        ProfileActionDialog.newInstance(model.id, StringRes.add, StringRes.view).show(childFragmentManager, "profile_action_dialog")
    }

    fun selectMedicine(medDataId: Long) {
        val result = resultOk()
        val data = Intent()
        data.putExtra("extra::med_data_id", medDataId)

        setResultCode(result, data)
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called after super.onCreate, so this screen contributes no options menu whatever the
        // base class set.
        setHasOptionsMenu(false)
    }
}
