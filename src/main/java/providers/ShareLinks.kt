package providers

/** Links the app hands to other apps: files are shared through the app's FileProvider. */
object ShareLinks {

    /** Authority of the app's FileProvider, as the manifest declares it. */
    fun fileAuthority(): String = "me.ondoc.patient.fileprovider"
}
