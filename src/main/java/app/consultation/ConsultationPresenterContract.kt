/*
 * Joins the tagged-presenter and medical-data-id contracts for the consultation editor.
 */
package app.consultation

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface ConsultationPresenterContract<View : ConsultationView> :
    TaggedPresenter<View>,
    MedicalDataIdReceiver
