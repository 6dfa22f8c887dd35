package clinic.profile

import clinic.events.OnClinicReviewed
import kotlinx.coroutines.flow.Flow

/** Where the clinic profile hears that a clinic has been reviewed: the clinic-reviewed channel's source side. */
interface ReferralFactory {
    val events: Flow<OnClinicReviewed>
}
