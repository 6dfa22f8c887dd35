package feed.archive

import app.chat3.DoctorChatStarterView
import app.clinic.ui3.CallbackProcessView
import app.clinic.ui3.RenmeRixRoomView
import auth.presenter.LogoutAware
import feed2.FeedView

/**
 * Контракт View для взаимодейтвия с [FeedArchivePresenter]
 */
interface FeedArchiveView
    : FeedView,
    DoctorChatStarterView,
    RenmeRixRoomView,
    CallbackProcessView,
    LogoutAware {

    /**
     * Необходимо заполнить номер телефона
     */
    fun showOwnerPhoneEmpty()

    /**
     * Переход на страницу редактирования профиля
     */
    fun openUserProfile(userId: Long)

    /**
     * Заполнить телефон для перезвона
     */
    fun openPhoneEdit()

}
