package auth.presenter

interface AuthResultView : LoginCodeRequestView {

    /**
     * Переход на главный экран приложения
     */
    fun openMainScreen()

    /**
     * Переход на экран принудительной смены пароля пользователя
     */
    fun openForcedPasswordChange()

    /**
     * Opened after a confirmed code when the first start flag is false.
     */
    fun openConfirmCode()
}
