/*
 * Groups the presenters that edit, delete and log out of a medicine entry under one error-handling
 * presenter. It forwards logout requests and the medical data id to those presenters.
 */
package app.medicine.edit

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.patient.data.PatientEndpoints
import medicine.DeleteMedicinePresenterImpl
import medicine.MedicalPrescriptionEditPresenter
import medicine.DeleteMedicineView
import medicine.MedicineEditingView

class MedicineDelegateManager(usecases: PatientClinicsApi, processor: SubscriptionManager, endpoints: PatientEndpoints) : ErrorHandlingPresenter<Any>(), MedicalDataIdReceiver {

    val medicineAddEditDelegate = MedicalPrescriptionEditPresenter<MedicineEditingView>(usecases, processor, endpoints)

    val deleteMedicineDelegate = DeleteMedicinePresenterImpl<DeleteMedicineView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        // Gives the same id to every delegate that implements MedicalDataIdReceiver and skips the
        // others.
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach {
            it.setMedicalDataId(medicalDataId)
        }
    }
}
