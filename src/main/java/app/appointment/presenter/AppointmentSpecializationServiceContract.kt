/*
 * Contract for a presenter of grouped specialization services that is generic over its view type
 * and adds argument handling to a loadable list.
 */
package app.appointment.presenter

import app.mvp.Loadable
import appointment.ArgsAware
import me.ondoc.data.models.response.AppointmentGroupedSpecializationServiceModel

interface AppointmentSpecializationServiceContract<View : AppointmentSpecializationServiceView> :
    Loadable<AppointmentGroupedSpecializationServiceModel, View>, ArgsAware
