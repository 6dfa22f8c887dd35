/*
 * Joins the tagged-presenter and medical-data-id contracts for consultation deletion.
 */
package app.consultation

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface DeleteConsultationPresenterContract<View : DeleteConsultationView> :
    TaggedPresenter<View>,
    MedicalDataIdReceiver
