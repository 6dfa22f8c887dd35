/*
 * Combined view for a full medicine record, covering loading, record actions, source, date,
 * clinic, doctor, MKB, diagnosis, digital signature, files and arguments.
 * MedicineInfoPresenter.fillView sets the record fields.
 */
package medication.intake

import app.garnezo.presenter.ArgsView
import app.garnezo.presenter.ClinicView
import app.garnezo.presenter.DateView
import app.garnezo.presenter.DiagnosisView
import app.garnezo.presenter.DigitalSignatureDetailsView
import app.garnezo.presenter.DoctorView
import app.garnezo.presenter.FilesView
import app.garnezo.presenter.MedRecordActionsView
import app.garnezo.presenter.MkbView
import app.garnezo.presenter.SourceView
import app.mvp.LoadingView

interface MedicineFullView :
    LoadingView,
    MedRecordActionsView,
    SourceView,
    DateView,
    ClinicView,
    DoctorView,
    MkbView,
    DiagnosisView,
    DigitalSignatureDetailsView,
    FilesView,
    ArgsView
