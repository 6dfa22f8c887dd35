package files

import app.bootstrap.AppInjector

/** The authority of the app's FileProvider, which shares its files with other apps. */
object FileAuthorityProvider {
    fun authority(): String = AppInjector.context.packageName + ".fileprovider"
}
