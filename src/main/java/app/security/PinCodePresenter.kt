/*
 * Runs a keypad PIN screen whose behaviour depends on panelState. Button presses from
 * onPinButtonClick are appended to a buffer chosen by panelState, and processPinStep then acts
 * once that buffer is full. New-PIN creation puts the first entry in firstBuffer and the repeat in
 * confirmBuffer, and all other states use only confirmBuffer, checked against PinCodeStorage. A
 * match navigates for the given mode or moves to the next state. A mismatch makes scheduleCheck
 * show an error and clear confirmBuffer 200 ms later, and updateView redraws title, indicators and
 * buttons from panelState.
 */
package app.security

import android.os.Handler
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.mvp.BasePresenter
import app.navigation7.Navigator.Screen
import app.rx.AppSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import me.ondoc.patient.ui.screens.pincode.IndicatorState
import me.ondoc.patient.ui.screens.pincode.PinButtonType
import me.ondoc.patient.ui.screens.pincode.PinCodePanelState as PinPanelState

/**
 * mode is handed back to the view on reset and on successful navigation, and it selects the branch
 * taken by handleModeAction.
 */
internal class PinCodePresenter<View : PinCodeView> constructor(
    private val pinCodeStorage: PinCodeStorage,
    private val mode: Screen.PinCodeScreen.PinCodeMode
) : BasePresenter<View>(), ScreenContract<View>, Loggable by LoggerFactory.create() {
    /**
     * Chosen once at construction: with a stored PIN the screen asks for it, otherwise it starts
     * creating one; setPanelState2 can replace it later.
     */
    private var panelState: PinPanelState = if (this.hasPin()) PinPanelState.ENTER_PIN_CODE_TO_ACCESS else PinPanelState.ADD_PIN_CODE_FIRST_STEP
    /**
     * Holds only the first entry of a new PIN, kept while the repeat is typed so the two can be
     * compared.
     */
    private val firstBuffer = CodeBuffer()
    /**
     * Holds the repeat of a new PIN and every code typed in the access, change and remove states.
     */
    private val confirmBuffer = CodeBuffer()
    /**
     * Pending clear timer from scheduleCheck; disposing it in destroy stops the callback from
     * running after the presenter is destroyed.
     */
    private var disposable: Disposable? = null

    override fun destroy() {
        disposable?.dispose()
        super.destroy()
    }

    /**
     * Clears both buffers but leaves panelState and the indicators as they are.
     */
    override fun reset() {
        firstBuffer.reset()
        confirmBuffer.reset()
        view?.setMode(mode)
    }

    /**
     * Draws four filled indicators and clears only confirmBuffer before leaving.
     */
    override fun clearAndNavigate() {
        view?.setIndicators(IndicatorState.FILLED, 4)
        confirmBuffer.reset()
        view?.navigateTo(mode)
    }

    /**
     * Indicators are drawn unfilled here, with a count taken from the buffer active in the current
     * state.
     */
    private fun updateView() {
        view?.apply {
            setTitle(panelState.titleRes)
            setIndicators(IndicatorState.NOT_FILLED, getCurrentIndicatorCount())
            setPanelState(panelState)
            setButtonsVisibility(panelState.showCancel, panelState.showDelete, panelState.showBackButton)
        }
    }

    /**
     * Runs after every added symbol. Example in ADD_PIN_CODE_LAST_STEP: first entry "1234" and
     * repeat "1234" save the PIN and navigate; repeat "1243" calls scheduleCheck, which clears
     * only confirmBuffer, so the first entry is kept and only the repeat must be typed again.
     */
    private fun processPinStep() {
        when (panelState) {
            PinPanelState.ADD_PIN_CODE_FIRST_STEP -> {
                view?.setIndicators(IndicatorState.FILLED, firstBuffer.size())
                if (firstBuffer.isFull()) {
                    // The last indicator stays shown as filled for 200 ms before the confirm step
                    // redraws the screen; the no-argument Handler posts to the calling thread's
                    // looper.
                    Handler().postDelayed({ switchToConfirmStep() }, 200)
                }
            }
            PinPanelState.ADD_PIN_CODE_LAST_STEP -> {
                view?.setIndicators(IndicatorState.FILLED, confirmBuffer.size())
                if (confirmBuffer.isFull()) {
                    if (firstBuffer.contentEquals(confirmBuffer)) {
                        // The typed text is passed as is; PinCodeStorage stores a salted hash of
                        // it.
                        pinCodeStorage.savePin(firstBuffer.text())
                        view?.navigateTo(mode)
                    } else {
                        scheduleCheck()
                    }
                }
            }
            PinPanelState.ENTER_PIN_CODE_TO_ACCESS -> {
                view?.setIndicators(IndicatorState.FILLED, confirmBuffer.size())
                if (confirmBuffer.isFull()) {
                    if (pinCodeStorage.checkPin(confirmBuffer.text())) {
                        view?.navigateTo(mode)
                    } else {
                        scheduleCheck()
                    }
                }
            }
            // A correct current PIN starts the two-step creation of a new one; confirmBuffer is
            // cleared so the old code is not counted as part of the repeat.
            PinPanelState.CHANGE_PIN_CODE -> {
                view?.setIndicators(IndicatorState.FILLED, confirmBuffer.size())
                if (confirmBuffer.isFull()) {
                    if (pinCodeStorage.checkPin(confirmBuffer.text())) {
                        panelState = PinPanelState.ADD_PIN_CODE_FIRST_STEP
                        confirmBuffer.reset()
                        updateView()
                    } else {
                        scheduleCheck()
                    }
                }
            }
            PinPanelState.REMOVE_PIN_CODE -> {
                view?.setIndicators(IndicatorState.FILLED, confirmBuffer.size())
                if (confirmBuffer.isFull()) {
                    if (pinCodeStorage.checkPin(confirmBuffer.text())) {
                        // The stored PIN is removed only after the current one is entered
                        // correctly.
                        pinCodeStorage.clearPin()
                        view?.navigateTo(mode)
                    } else {
                        scheduleCheck()
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun switchToConfirmStep() {
        panelState = PinPanelState.ADD_PIN_CODE_LAST_STEP
        updateView()
    }

    private fun refresh() {
        updateView()
    }

    /**
     * resetBuffers clears firstBuffer only in the first step, so an entry already made survives
     * the view being readied again during confirmation.
     */
    public override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        resetBuffers()
        updateView()
    }

    /**
     * In the access state the fingerprint button's visibility is set before the digit is added: a
     * press finding 0 to 2 symbols in confirmBuffer shows it, one finding 3 or more hides it.
     */
    override fun onPinButtonClick(pinButton: PinButtonType) {
        when (pinButton) {
            PinButtonType.BUTTON_0,
            PinButtonType.BUTTON_1,
            PinButtonType.BUTTON_2,
            PinButtonType.BUTTON_3,
            PinButtonType.BUTTON_4,
            PinButtonType.BUTTON_5,
            PinButtonType.BUTTON_6,
            PinButtonType.BUTTON_7,
            PinButtonType.BUTTON_8,
            PinButtonType.BUTTON_9 -> {
                when (panelState) {
                    PinPanelState.ADD_PIN_CODE_FIRST_STEP -> addPinDigit(pinButton)
                    PinPanelState.ADD_PIN_CODE_LAST_STEP -> addPinDigit(pinButton)
                    PinPanelState.ENTER_PIN_CODE_TO_ACCESS -> {
                        view?.setFingerprintVisible(isAttemptsLeft())
                        addPinDigit(pinButton)
                    }
                    PinPanelState.CHANGE_PIN_CODE -> addPinDigit(pinButton)
                    PinPanelState.REMOVE_PIN_CODE -> addPinDigit(pinButton)
                }
            }
            // The fingerprint button is hidden and its symbol is then added like a digit for the
            // current state.
            PinButtonType.FINGERPRINT -> {
                view?.setFingerprintVisible(false)
                addPinDigit(pinButton)
            }
            PinButtonType.ERASE -> {
                when (panelState) {
                    PinPanelState.ADD_PIN_CODE_FIRST_STEP -> onErase()
                    PinPanelState.ADD_PIN_CODE_LAST_STEP -> onErase()
                    PinPanelState.ENTER_PIN_CODE_TO_ACCESS -> {
                        view?.setFingerprintVisible(false)
                        onErase()
                    }
                    PinPanelState.CHANGE_PIN_CODE -> onErase()
                    PinPanelState.REMOVE_PIN_CODE -> onErase()
                }
            }
            PinButtonType.UNKNOWN -> Logger2.log(loggerTag, "Illegal button state for ${PinCodePresenter::class}")
        }
    }

    /**
     * Recovery and Restore share the same action: both buffers cleared and the recovery screen
     * shown.
     */
    override fun handleModeAction() {
        when (mode) {
            is Screen.PinMode.Logout -> view?.logout()
            is Screen.PinMode.Recovery -> resetAll()
            is Screen.PinMode.Restore -> resetAll()
        }
    }

    /**
     * Clears the whole active buffer, not just its last symbol, so the indicators are redrawn with
     * a count of 0.
     */
    override fun onErase() {
        when (panelState) {
            PinPanelState.ADD_PIN_CODE_FIRST_STEP -> firstBuffer.reset()
            PinPanelState.ADD_PIN_CODE_LAST_STEP -> confirmBuffer.reset()
            PinPanelState.ENTER_PIN_CODE_TO_ACCESS -> confirmBuffer.reset()
            PinPanelState.CHANGE_PIN_CODE -> confirmBuffer.reset()
            PinPanelState.REMOVE_PIN_CODE -> confirmBuffer.reset()
        }

        view?.setIndicators(IndicatorState.NOT_FILLED, getCurrentIndicatorCount())
    }

    fun hasPin(): Boolean = pinCodeStorage.hasPin()

    /**
     * True only when a PIN is stored and the screen is in the access state.
     */
    override fun isEnterPinToAccess(): Boolean = hasPin() && panelState == PinPanelState.ENTER_PIN_CODE_TO_ACCESS

    private fun resetBuffers() {
        when (panelState) {
            PinPanelState.ADD_PIN_CODE_FIRST_STEP -> {
                firstBuffer.reset()
                confirmBuffer.reset()
            }
            PinPanelState.ADD_PIN_CODE_LAST_STEP -> confirmBuffer.reset()
            PinPanelState.ENTER_PIN_CODE_TO_ACCESS -> confirmBuffer.reset()
            PinPanelState.CHANGE_PIN_CODE -> confirmBuffer.reset()
            PinPanelState.REMOVE_PIN_CODE -> confirmBuffer.reset()
        }
    }

    /**
     * Uses the same buffer choice as getCurrentIndicatorCount: firstBuffer in the first creation
     * step, confirmBuffer in every other state.
     */
    private fun addPinDigit(button: PinButtonType) {
        when (panelState) {
            PinPanelState.ADD_PIN_CODE_FIRST_STEP -> firstBuffer.add(button.symbol)
            PinPanelState.ADD_PIN_CODE_LAST_STEP -> confirmBuffer.add(button.symbol)
            PinPanelState.ENTER_PIN_CODE_TO_ACCESS -> confirmBuffer.add(button.symbol)
            PinPanelState.CHANGE_PIN_CODE -> confirmBuffer.add(button.symbol)
            PinPanelState.REMOVE_PIN_CODE -> confirmBuffer.add(button.symbol)
        }
        processPinStep()
    }

    /**
     * Changes the state without redrawing or clearing buffers; the next updateView or viewIsReady
     * shows it.
     */
    override fun setPanelState2(state: PinPanelState) {
        panelState = state
    }

    private fun resetAll() {
        firstBuffer.reset()
        confirmBuffer.reset()
        view?.showRecoveryScreen()
    }

    override fun onAdditionalAction() {
        view?.showSupport()
    }

    fun getCurrentIndicatorCount(): Int =
            when (panelState) {
                PinPanelState.ADD_PIN_CODE_FIRST_STEP -> firstBuffer.size()
                else -> confirmBuffer.size()
            }

    fun isAttemptsLeft(): Boolean = confirmBuffer.size() in 0..2

    override fun isTouchIdEnabled(): Boolean {
        return pinCodeStorage.isTouchIdEnabled()
    }

    /**
     * The error shows at once. Disposing the previous timer leaves one pending clear after quick
     * repeated failures. After 200 ms on the main scheduler, confirmBuffer is cleared and the
     * whole view redrawn from panelState.
     */
    fun scheduleCheck() {
        view?.showError()

        // Clears the entered code shortly after a wrong attempt
        disposable?.dispose()
        disposable = Flowable.timer(
                200L,
                TimeUnit.MILLISECONDS
        )
                .observeOn(AppSchedulers.main())
                .subscribe({
                    confirmBuffer.reset()
                    refresh()
                }, {
                    throw IllegalStateException(it.toString())
                })
    }

}
