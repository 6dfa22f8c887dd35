/*
 * Keeps a one-time help flag in async storage, and refresh clears that flag.
 */
package help.access

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import storage.ChestAsync

class HelpViewInteractorImpl(
    private val chest: ChestAsync
) : BaseUseCase(),
    DocumentsSyncUseCase,
    Loggable by LoggerFactory.create() {

    override suspend fun refresh() {
        chest.putBoolean("IS_NEED_TO_SHOW_HELP", false)
    }

    override suspend fun isAvailable(): Boolean {
        // An absent flag counts as true, so help is available until refresh stores false.
        return chest.getBoolean("IS_NEED_TO_SHOW_HELP") ?: true
    }
}
