package app.referral.domain

import events2.EventSourceProvider

/** The referral changes that the details screen listens to (events()). */
interface MedicalReferralEventsSource : EventSourceProvider<ReferralAnalytics>
