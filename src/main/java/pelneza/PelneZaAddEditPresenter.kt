/*
 * Presenter contract for the add/edit screen, receiving the record id to edit.
 */
package pelneza

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface PelneZaAddEditPresenter<View : PelneZaAddEditView> : TaggedPresenter<View>, MedicalDataIdReceiver
