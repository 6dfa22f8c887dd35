package auth.presenter

import app.mvp.LoadingView

/**
 * Интерфейс, содержащий методы общие для всех состояний авторизации
 *
 */
interface AuthFlowView : LoadingView {

    /**
     * Переход на экран авторизации в телемед
     */
    fun showTelemedAuth()

    /**
     * Переход на экран ввода второго фактора авторизации
     */
    fun showSecondFactor()

    /**
     * Показать ошибку при отсутствии сохраненного пользователя
     */
    fun showEmptyUserError()

    /**
     * Переход на главный экран приложения
     */
    fun openMainScreen()

    /**
     * Переход на экран принудительной смены пароля пользователя
     */
    fun openForcedPasswordChange()
}
