package auth.presenter

import app.mvp.LoadingView

/**
 * Интерфейс, содержащий методы для отображения результата запроса по логину
 */
interface LoginOutResultView : LoadingView {

    /**
     * Показать результат запроса
     *
     * @param login логин, для которого был отправлен запрос
     */
    fun showLoginOutResult(login: String)
}
