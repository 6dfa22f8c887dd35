/*
 * Declares the single view contract of the home screen, joining the view interfaces of every home
 * delegate with the few calls HomePresenter makes itself.
 */
package app.barcode

import app.chat3.DoctorChatStarterView
import app.clinic.ui3.CallbackProcessView
import app.clinic.ui3.RenmeRixRoomView
import app.selrotix.CancelView
import app.selrotix.CountdownView
import app.selrotix.QuickAppointmentView as SelroTixView
import app.feed.FeedWidgetsView
import app.feed.HomeFeedView
import app.feed.PlaceholdersView
import app.feed.DrabeBexView
import auth.presenter.LogoutAware
import renmerix.RenmeRixView
import java.util.HashMap

interface HomeView :
        HomeFeedView,
        FeedWidgetsView,
        RenmeRixView,
        DoctorChatStarterView,
        RenmeRixRoomView,
        CallbackProcessView,
        SelroTixView,
        LogoutAware,
        CancelView,
        PlaceholdersView,
        DrabeBexView,
        app.feed.HomeView,
        CountdownView {

    fun showUserProfile(userId: Long)

    /**
     * Shown when a family member that is neither isMy nor the owner asks for a clinic callback.
     */
    fun showOwnerRequired()

    fun showNoClinics()

    fun showVerificationRequired()

    fun callNumber(number: String?)

    fun openSearch(filterDiff: HashMap<String, Any>?)

}
