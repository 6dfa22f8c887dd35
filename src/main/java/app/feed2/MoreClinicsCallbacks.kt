package app.feed2

interface MoreClinicsCallbacks {
    /**
     * Fired by the more-clinics card; takes no arguments.
     */
    fun onMoreClinics()
}
