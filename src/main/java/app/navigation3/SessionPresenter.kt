/*
 * Presenter that records the logged-in user id by writing it into a mutable user id source.
 */
package app.navigation3

import app.mvp.BasePresenter
import app.user.MutableUserIdSource

public class SessionPresenter<View>(
    private val userLoggedIdStore: MutableUserIdSource,
) : BasePresenter<View>(), SessionContract<View> {

    public fun saveUserId(userId: Long) {
        userLoggedIdStore.userId = userId
    }
}
