/*
 * Presenter contract for deleting one record, identified through the MedicalDataIdReceiver id.
 */
package pelneza

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface DeletePelneZaPresenter<View : DeletePelneZaView> : TaggedPresenter<View>, MedicalDataIdReceiver
