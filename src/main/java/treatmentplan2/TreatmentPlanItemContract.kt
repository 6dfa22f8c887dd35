/*
 * Form presenter contract: a tagged presenter that also accepts a medical data id.
 */
package treatmentplan2

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface TreatmentPlanItemContract<View : TreatmentPlanFormView> : TaggedPresenter<View>, MedicalDataIdReceiver
