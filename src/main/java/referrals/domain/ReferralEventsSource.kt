/*
 * A provider of ReferralEvent values; ReferralEventsStore is one implementation.
 */
package referrals.domain

import events2.EventSourceProvider

interface ReferralEventsSource : EventSourceProvider<ReferralEvent>
