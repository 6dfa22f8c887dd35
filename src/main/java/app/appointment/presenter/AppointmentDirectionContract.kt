/*
 * Combines loading, search-query handling and argument access into one presenter contract for
 * appointment direction lists shown by AppointmentDirectionView.
 */
package app.appointment.presenter

import app.mvp.Loadable
import app.search.filter.SearchQueryPresenter
import appointment.ArgsAware
import me.ondoc.data.models.response.AppointmentDirectionResponseModel

interface AppointmentDirectionContract : Loadable<AppointmentDirectionResponseModel, AppointmentDirectionView>, SearchQueryPresenter<AppointmentDirectionResponseModel, AppointmentDirectionView>, ArgsAware
