package referraldata

/**
 * Where the referral screens hear that a referral was created, changed or removed elsewhere.
 */
interface ReferralChangesSource
