/*
 * Wraps a list's first event in a successful response; empty lists give a null body.
 */
package app.selrotix

import me.ondoc.data.models.EventModel
import retrofit2.Response

object BodyToEventResponse : (List<EventModel>) -> Response<EventModel> {

    override fun invoke(body: List<EventModel>): Response<EventModel> =
        Response.success(body.firstOrNull())
}
