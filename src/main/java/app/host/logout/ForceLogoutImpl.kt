package app.host.logout

import app.bootstrap.AppInjector
import app.bootstrap.contextLazy
import app.realm.cache.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The same steps as LogoutPresenter's logout, waited for in a coroutine. */
class ForceLogoutImpl(
    private val authRepository: AuthRepository,
) : ForceLogout {
    override suspend operator fun invoke() {
        // The repository's logout clears the local state even when the request fails.
        withContext(Dispatchers.IO) { authRepository.logout().blockingLast(Unit) }
        AppInjector.appComponentLazy.contextLazy().destroy()
    }
}
