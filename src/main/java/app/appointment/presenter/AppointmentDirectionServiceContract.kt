/*
 * Joins the loadable-list, search-query and argument roles for the grouped direction service
 * screen into one contract with no members of its own.
 */
package app.appointment.presenter

import app.mvp.Loadable
import app.search.filter.SearchQueryPresenter
import appointment.ArgsAware
import me.ondoc.data.models.response.AppointmentGroupedDirectionServiceModel

interface AppointmentDirectionServiceContract : Loadable<AppointmentGroupedDirectionServiceModel, AppointmentDirectionServiceView>,
    SearchQueryPresenter<AppointmentGroupedDirectionServiceModel, AppointmentDirectionServiceView>, ArgsAware
