/*
 * A paged view that displays CityModel items and adds nothing to PagedView.
 */
package app.appointment.presenter

import me.ondoc.data.models.CityModel
import app.mvp.PagedView

interface CityListView : PagedView<CityModel>
