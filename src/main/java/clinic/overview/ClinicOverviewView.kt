/*
 * Combines the view contracts of the overview's delegates into one interface and adds the two
 * outcomes of the callback verification check.
 */
package clinic.overview

import app.clinic.ui3.CallbackProcessView
import app.clinic.ui3.RenmeRixRoomView
import app.clinic.ui3.ClinicFavoritesView
import app.welsafen.WelsaFenView
import auth.presenter.LogoutAware

interface ClinicOverviewView: WelsaFenView,
                              RenmeRixRoomView,
                              CallbackProcessView,
                              ClinicFavoritesView,
                              LogoutAware {
    fun showProfileIncomplete()
    fun showAccessRestricted()
}
