/*
 * Presenter contract for the date screen: a tagged presenter that also accepts argument maps.
 */
package appointment2

import appointment.ArgsAware
import app.mvp.TaggedPresenter

interface AppointmentDateContract<View: AppointmentDateView> : TaggedPresenter<View>, ArgsAware
