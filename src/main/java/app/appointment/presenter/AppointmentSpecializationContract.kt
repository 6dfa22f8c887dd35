/*
 * Joins the loadable-list, search-query and argument roles for the specialization search screen
 * into one contract with no members of its own.
 */
package app.appointment.presenter

import app.mvp.Loadable
import app.search.filter.SearchQueryPresenter
import appointment.ArgsAware
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel

interface AppointmentSpecializationContract : Loadable<AppointmentSpecializationResponseModel, AppointmentSpecializationView>,
    SearchQueryPresenter<AppointmentSpecializationResponseModel, AppointmentSpecializationView>, ArgsAware
