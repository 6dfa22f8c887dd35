/*
 * A callback, invoked with a lane's coordinates after doctors load, that asks the view model to
 * load that lane's available dates for the requested date, logging first when enabled.
 */
package doctorsearch.vm

import app.logging.Logger2

class DoctorsLoadedHandler(
    private val viewModel: FoundDoctorsViewModelImpl,
    private val request: DoctorSearchIntent.DatesRequest,
): (LaneCoordinates) -> Unit {
    override fun invoke(coodinates: LaneCoordinates) {
        if (viewModel.logEnabled) {
            Logger2.d(viewModel.loggerTag, "Loading available dates after doctors load")
        }
        viewModel.loadAvailableDates(
            coordinates = coodinates,
            date = request.requestedDate,
            forceLoad = false
        )
    }
}
