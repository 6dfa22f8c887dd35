package app.feed2

interface FindDoctorCallbacks {

    /**
     * Fired by the no-doctors card's find button.
     */
    fun onFindDoctor()
}
