package membership

/** Where the patient's fetched membership tier ("basic", "silver", "gold", "platinum") is stored. */
interface MutableMembershipStatus {
    fun update(status: String)
}
