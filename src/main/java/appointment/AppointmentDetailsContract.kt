/*
 * Presenter contract for confirmation views: a tagged presenter that also accepts arguments.
 */
package appointment

import app.mvp.TaggedPresenter

interface AppointmentDetailsContract<View> : TaggedPresenter<View>, ArgsAware where View : ConfirmationView
