package patient

/**
 * A profile the signed-in account sees: the patient, whether it is the account's own profile or
 * its owner, and what the account may do with its events, finances, doctors and clinics.
 */
data class FamilyUser(
    val patient: Patient,
    val isMy: Boolean,
    val isOwner: Boolean,
    val eventsAccess: EventsAccess,
    val financesAccess: CardListMode,
    val doctorsAndClinicsAccess: DoctorsAndClinicsAccess?,
) {
    enum class EventsAccess { VIEW, EDIT, DENIED, UNKNOWN }
}
