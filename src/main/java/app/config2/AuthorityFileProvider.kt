package app.config2

import android.content.Context

/** Gives the authority of the app's FileProvider (the package name + ".fileprovider"). */
class AuthorityFileProvider(context: Context) {
    val authority: String = context.packageName + ".fileprovider"
}
