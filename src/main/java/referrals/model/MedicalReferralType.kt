package referrals.model

/** Which referrals a list shows: the ones still open or the completed ones. */
enum class MedicalReferralType {
    ACTIVE,
    COMPLETED,
}
