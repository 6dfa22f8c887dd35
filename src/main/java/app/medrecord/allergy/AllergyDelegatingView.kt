/*
 * Declares a presenter contract that takes medical data and record ids and exposes two delegates,
 * one for record selection and one for empty-state handling.
 */
package app.medrecord.allergy

import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.mvp.MvpPresenter

interface AllergyDelegatingView<V> :
    MvpPresenter<V>,
    MedicalDataIdReceiver,
    MedicalRecordIdReceiver {

    val goToMedDataDetailsDelegate: RecordSelectionView

    val medDataAppointmentDelegate: EmptyStateView

}
