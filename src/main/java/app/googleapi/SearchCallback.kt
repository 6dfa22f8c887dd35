package app.googleapi

/**
 * An activity hosting a FragmentMixin fragment: each activity overrides the calls it passes on to
 * that fragment; the rest do nothing.
 */
interface SearchCallback {
    fun connectGoogleApi() {}
    fun disconnectGoogleApi() {}
    fun hideGoogleApiProgress() {}
    fun onSearchReset() {}
    fun refresh() {}
    fun refreshResults() {}
    fun reloadClinics() {}
    fun onCallback() {}
    fun onNavigateBack() {}
}
