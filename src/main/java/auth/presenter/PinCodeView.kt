package auth.presenter

import app.mvp.LoadingView

/**
 * View for pin code setup and results, built on top of the loading callbacks.
 */
interface PinCodeView : LoadingView {
    fun showPinSetup()

    /**
     * Показать ошибку пин-кода
     */
    fun showPinError()

    /**
     * Показать сообщение об успешной операции с пин-кодом
     */
    fun showPinSuccess()
}
