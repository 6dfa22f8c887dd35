/*
 * Joins TaggedPresenter2 for a course edit view with MedicalDataIdReceiver in a single presenter
 * type.
 */
package medication.intake

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter2

interface MedicineCourseView<View : CourseEditView> : TaggedPresenter2<View>, MedicalDataIdReceiver
