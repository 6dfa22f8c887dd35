package app.settings

import androidx.lifecycle.viewModelScope
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import io.realm.f1_2
import oneshot.OneShotTask
import kotlinx.coroutines.launch

class SettingsViewModel : OneShotTask() {
    override fun run() {
    }

    /** A session of one host is not valid on the other: the local data goes and the user is logged out. */
    fun onEnvironmentChanged() = deleteAllAndLogout()

    fun deleteAllAndLogout() {
        // use closes the realm even when the transaction throws.
        f1_2.a().use { realm ->
            try {
                // All changes to data must happen in a transaction
                realm.beginTransaction();

                // remove all data
                realm.deleteAll()

                // commit the changes
                realm.commitTransaction();
            } catch (e: Throwable) {
                // roll back the open transaction before rethrowing
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
        // These keys survive the logout wipe; every other tracked value is cleared.
        DependencyAccess.getEventTracker().clearExcept(
            "consts::show_first_time_boarding",
            "consts::locale",
            "is_production",
            "consts::device_token"
        )

        AppInjector.getAppComponentLazy().preferences
            .putBoolean("consts::show_first_time_registration", false)

        // The server logout runs asynchronously after the local data is already deleted, so a
        // failure here does not undo the wipe.
        viewModelScope.launch {
            DependencyAccess.getSettingsStore().endpoints.logout()
        }
    }
}
