package app.feed2

interface AddClinicCallbacks {

    /**
     * Fired by the no-clinics card's add button.
     */
    fun onAddClinicClick()

    /**
     * Fired by the no-clinics card's how-to-add link.
     */
    fun onHowToAddClick()
}
