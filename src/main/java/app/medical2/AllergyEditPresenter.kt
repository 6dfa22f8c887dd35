/*
 * Presenter contract for editing an allergy record, which also receives the record's medical data
 * id.
 */
package app.medical2

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface AllergyEditPresenter<View : AllergyEditView> : TaggedPresenter<View>, MedicalDataIdReceiver
