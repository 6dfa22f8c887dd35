/*
 * Shows the pin code settings and saves the user's choices. It reads the pin state, touch id flag
 * and lock period from PinCodeStorage and writes them to the view. Click handlers only open the
 * matching pin code screen. The view is refreshed when it becomes ready or when refreshState is
 * called.
 */
package pincode

import app.mvp.BasePresenter
import app.security.PinCodeStorage
import app.security.PinCodeTime
import me.ondoc.patient.ui.screens.pincode.PinCodeMode as PinCodeScreenType

class PinCodePresenter<View : PinCodeView>(
    private val pinCodeStorage: PinCodeStorage,
) : BasePresenter<View>(), TaggableScreen<View> {

    /**
     * Does nothing when no view is attached. With no stored pin only the stub is shown; otherwise
     * the change-pin control and period label are set.
     */
    private fun refreshPinState() {
        val view = getView() ?: return

        val isEnabled = pinCodeStorage.hasPin()

        view.setStubVisible(show = isEnabled.not())
        if (isEnabled) {
            // The change-pin control is set from the stored touch id flag only when the view's
            // hasPinCode returns true; otherwise it is left unchanged.
            val isTouchEnabled = view.hasPinCode()

            if (isTouchEnabled) {
                view.setChangePinEnabled(enable = pinCodeStorage.isTouchIdEnabled())
            }

            val period = pinCodeStorage.getPeriod()

            view.showPeriodLabel(periodLabel = period.periodLabel)
        }
    }

    fun onChangePinCodeClick() {
        getView()?.openScreen(PinCodeScreenType.CHANGE_PIN_CODE)
    }

    fun onRemovePinCodeClick() {
        getView()?.openScreen(PinCodeScreenType.REMOVE_PIN_CODE)
    }

    fun onAddPinCodeClick() {
        getView()?.openScreen(PinCodeScreenType.ADD_PIN_CODE_FIRST_STEP)
    }

    fun onPinCodeTimeClick() {
        getView()?.showPinCodeTime(period = pinCodeStorage.getPeriod())
    }

    fun refreshState() {
        refreshPinState()
    }

    fun setPinCodeEnabled(isEnable: Boolean) {
        pinCodeStorage.setTouchIdEnabled(isEnable)
    }

    fun onPeriodSelected(position: Int) {
        // -1 means no period was picked
        if (position == -1) return

        // The period is saved before the label is updated, so the view always shows the stored
        // value.
        val period = PinCodeTime.fromPosition(position)

        pinCodeStorage.setPeriod(period)

        getView()?.showPeriodLabel(periodLabel = period.periodLabel)
    }

    /**
     * Base readiness handling runs first, then the view is filled on every call, not just the
     * first start.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        refreshPinState()
    }
}
