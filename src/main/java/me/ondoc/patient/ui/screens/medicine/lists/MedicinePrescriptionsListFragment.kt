/*
 * Shows the patient's active medicine prescriptions as a refreshable list backed by a
 * MedicinePrescriptionsController, which is created in initPresenter. Taps on rows, menu items and
 * child dialogs are forwarded to the controller's medicinePrescriptionsDelegate or
 * updateMedicationIntake. The controller reports back through the view interfaces, which open the
 * details screen, show the intake, dose or reminder dialogs, or toggle the add controls. Every
 * screen launched from here uses one request code, and a result equal to the update code reloads
 * the list. Whether adding is allowed is kept in canAddMedicine, so a menu inflated after the
 * controller has reported still shows the right state.
 */
package me.ondoc.patient.ui.screens.medicine.lists

import app.logging.logError
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import analytics.Analytics
import app.bootstrap.DependencyAccess
import app.intent.getUpdateCode
import app.medical.delegate.CountdownCallbacks
import app.medical.delegate.DoseTimeListener
import app.medical.delegate.MedicationActionListener
import app.mvp.Loadable
import app.res.ColorIds
import app.resources2.LayoutIds
import app.resources2.MenuIds
import app.resources2.ResourceIds
import app.ui.RecyclerListFragment
import app.ui.ext.setVisible
import app.user.UserIdSource
import app.viewfinder.fragmentView
import app.widgets.SectionDividerDecoration
import auth.presenter.LogoutAware
import medication.intake.IntakeView
import medicine.completed.MedicinePrescriptionsController
import medicine.completed.PrescriptionListAdapter
import medicine.completed.PrescriptionsView
import prescription.MedicineListView
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.MedicationIntakeAction
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel
import me.ondoc.patient.ui.screens.medicine.details.AddNewMedicationDialog
import me.ondoc.patient.ui.screens.medicine.details.IntakeActionDialog
import me.ondoc.patient.ui.screens.medicine.details.MedicineDetailsActivity
import me.ondoc.patient.ui.screens.medicine.details.ReminderTypeDialog
import me.ondoc.patient.ui.screens.medicine.editing.MedicineAddEditActivity
import org.koin.android.ext.android.inject
import strings.StringRes

open class MedicinePrescriptionsListFragment : RecyclerListFragment<MedicinePrescriptionListViewModel, MedicinePrescriptionListViewModel, PrescriptionListAdapter>(),
        MedicineListView,
        IntakeView,
        LogoutAware,
        PrescriptionsView,
        MedicationActionListener,
        CountdownCallbacks,
        DoseTimeListener {

    /**
     * Injected through Koin on first access and handed to both the adapter and the controller, so
     * they share one user id source.
     */
    private val dataSource2 : UserIdSource by inject()
    /**
     * Looked up lazily by id, and onViewCreated attaches the click listener to the view with the
     * same id.
     */
    val emptyViewAddButton by fragmentView<View>(android.R.id.button1)

    /**
     * Assigned in initPresenter, and dataSource reads it, so any access before initPresenter
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter : MedicinePrescriptionsController
    /**
     * Stays null until onCreateOptionsMenu runs, which is why every use is a safe call.
     */
    private var addMenuItem: MenuItem? = null

    override val titleResId: Int get() = StringRes.medicaments

    override val dataSource: Loadable<MedicinePrescriptionListViewModel, *> get() = presenter.medicinePrescriptionsDelegate
    override val layoutResId: Int get() = LayoutIds.empty_medicine_view
    override fun createAdapter() = PrescriptionListAdapter(dataSource2, requireContext(), this)

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> = listOf(SectionDividerDecoration(requireActivity()))

    /**
     * This can run before the menu exists, so storing canAdd lets onCreateOptionsMenu apply it
     * later.
     */
    override fun setAddMedicineEnabled(canAdd : Boolean) {
        emptyViewAddButton.setVisible(canAdd)
        this.addMenuItem?.setVisible(canAdd)
        this.canAddMedicine = canAdd
    }

    /**
     * Each call builds a new controller and replaces the previous one.
     */
    override fun initPresenter() {
        presenter = MedicinePrescriptionsController(dataSource2, DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    /**
     * A row tap goes to the delegate with both ids instead of opening a screen here. openMedicine
     * is the view callback that launches details.
     */
    override fun onSelected(model: MedicinePrescriptionListViewModel) {
        presenter.medicinePrescriptionsDelegate.onMedicineClicked(model.id, model.medRecordId)
    }

    override fun onPrescriptionRemoved(model: MedicinePrescriptionListViewModel) {
    }

    /**
     * onToggled receives the in-progress flag, and a non-null error is only logged.
     */
    override fun onUpdateMedicationIntakeProgress(isInProgress: Boolean, error: Throwable?) {
        onToggled(isInProgress)
        if (error != null) {
            logError(error = error)
        }
    }

    override fun onMedicationStatusChanged(model: MedicinePrescriptionListViewModel, medicationTimeId: Long, medicationStatus: MedicationStatus) {
        // The intake helper is shared by all rows, so medicalDataId must be set before
        // updateIntakeStatus to pick the prescription, because that call takes only a time id and
        // a status.
        presenter.updateMedicationIntake.medicalDataId = model.id
        presenter.updateMedicationIntake.updateIntakeStatus(MedicationIntakeState.TODAY, medicationTimeId, medicationStatus)
    }

    override fun openMedicine(medicineId: Long, medRecordId: Long) {
        MedicineDetailsActivity.startForResult(requireActivity(), this, medicineId, medRecordId, REQUEST_OPEN_MEDICINE_DETAILS)
    }

    /**
     * Rebinds every row, and does nothing while the adapter is still null.
     */
    fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the update result code triggers a reload. Any other result for this request
            // code is ignored and is not passed to super.
            REQUEST_OPEN_MEDICINE_DETAILS -> if (resultCode == getUpdateCode(this)) {
                presenter.medicinePrescriptionsDelegate.loadData(false)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // refreshList only sets isRefreshing and does not call loadData itself.
        refreshList()
    }

    private fun refreshList() {
        isRefreshing = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.archive_add, menu)
        this.addMenuItem = menu.findItem(ResourceIds.action_add)
        // Applies the flag stored by setAddMedicineEnabled, which may have run before the menu was
        // created.
        this.addMenuItem?.setVisible(canAddMedicine)
    }
    /**
     * Starts out false, so the add controls stay hidden until the controller allows adding.
     */
    private var canAddMedicine = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These standard ids must exist in empty_medicine_view. Otherwise findViewById returns
        // null and the call throws.
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.empty_medicine_active)
        view.findViewById<Button>(android.R.id.button1).setOnClickListener { openAddMedicineScreen() }
        view.findViewById<View>(ResourceIds.container).setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.white))
        Analytics.logEvent("Medicines screen view")
    }

    override fun onIntakeAction(action: MedicationIntakeAction, timeId: Long) {
        presenter.updateMedicationIntake.onIntakeAction(action, timeId)
    }

    override fun showIntakeStatus(currentIntakeStatus: MedicationStatus, timeId: Long) {
        IntakeActionDialog.newInstance(currentIntakeStatus, timeId)
            .show(childFragmentManager, "medication_intake_dialog")
    }

    override fun onAddMedicationIntakeClick(model: MedicinePrescriptionListViewModel) {
        // The same ordering applies here: medicalDataId is set first so that addNewMedicationClick
        // acts on this row's prescription.
        presenter.updateMedicationIntake.medicalDataId = model.id
        presenter.updateMedicationIntake.addNewMedicationClick()
    }

    override fun showDose(dose: Float, unit: MedicamentUnit) {
        AddNewMedicationDialog.newInstance(dose, unit)
            .show(childFragmentManager, "add_new_medication_dialog")
    }

    override fun onRemindLater(timeId: Long) {
        ReminderTypeDialog.newInstance(timeId)
            .show(childFragmentManager, "medication_notify_later_dialog")
    }

    override fun onCountdownTick(seconds: Int, timeId: Long) {
        // Each tick forwards its seconds and time id to postponeMedication.
        presenter.updateMedicationIntake.postponeMedication(seconds, timeId)
    }

    override fun onDoseTimeSet(dose: Float, hours: Int, minutes: Int) {
        // This call passes no prescription id, so it acts on the medicalDataId last set on
        // updateMedicationIntake.
        presenter.updateMedicationIntake.addNewMedication(dose, hours, minutes)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == ResourceIds.action_archive -> {
                Analytics.logEvent("Archive notification button click")
                // The archive screen reuses the details request code, so returning from it with
                // the update code also reloads this list.
                CompletedMedicinePrescriptionsListActivity.startForResult(requireActivity(), this, REQUEST_OPEN_MEDICINE_DETAILS)
                true
            }
            item.itemId == ResourceIds.action_add -> {
                openAddMedicineScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openAddMedicineScreen() {
        MedicineAddEditActivity.launch(requireActivity(), this, requestCode = REQUEST_OPEN_MEDICINE_DETAILS)
    }

    companion object {
        /**
         * Shared by the details, archive and add/edit launches, so onActivityResult cannot tell
         * which screen returned.
         */
        private const val REQUEST_OPEN_MEDICINE_DETAILS = 8888
    }

}
