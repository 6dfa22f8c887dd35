package auth.presenter

import app.mvp.LoadingView

/**
 * Интерфейс, содержащий методы для отображения хода выполнения операции и ошибок
 */
interface LoginCodeRequestView : LoadingView {

    /**
     * Переход на экран ввода кода, присланного на номер телефона или email
     *
     * @param login логин, на который был отправлен код
     * @param isEmail является ли логин адресом email
     */
    fun openCodeInput(login: String, isEmail: Boolean)
}
