package app.appointment.presenter

import app.mvp.TaggedPresenter
import appointment.ArgsAware

/**
 * Date and time presenter working on the shared appointment arguments.
 */
interface AppointmentDateTimeContract<View : AppointmentDateTimeView> : TaggedPresenter<View>, ArgsAware
