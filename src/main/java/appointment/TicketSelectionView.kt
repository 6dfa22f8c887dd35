/*
 * Screen contract for picking a ticket: visibility toggles for each screen area, plus navigation
 * to argument, callback and doctor screens.
 */
package appointment

import app.mvp.LoadingView

interface TicketSelectionView : LoadingView {

    fun setSecondaryVisible(isShow: Boolean)

    fun setButtonsVisible(isShow: Boolean)

    fun setLoadingVisible(isShow: Boolean)

    fun setListVisible(isShow: Boolean)

    fun setEmptyVisible(isShow: Boolean)

    fun showArgumentsScreen(args: HashMap<String, Any>)

    /**
     * doctorId defaults to -1 when the caller gives none.
     */
    fun showCallBackScreen(clinicId: Long, doctorId: Long = -1)

    fun showDoctor(doctorId: Long)

    fun showTicketArguments(args: HashMap<String, Any>)
}
