/*
 * Presenter contract for completing a plan for a given record id.
 */
package wz

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface PlanCompletionContract<View : PlanCompletionView> : TaggedPresenter<View>, MedicalDataIdReceiver
