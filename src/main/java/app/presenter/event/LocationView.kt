/*
 * View contract that receives locations to display. It extends CaptchaView.
 */
package app.presenter.event

import me.ondoc.data.models.LocationModel
import app.mvp.CaptchaView

interface LocationView : CaptchaView {
    fun showLocations(locations: List<LocationModel>)
}
