/*
 * Loading view that can report a started course or close itself.
 */
package medication.intake

import app.mvp.LoadingView

interface CourseEditView : LoadingView {

    fun showCourseStarted()
    fun close()
}
