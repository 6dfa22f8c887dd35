/*
 * A listener contract whose onEvent takes an event of any type.
 */
package clinic.events

import events2.EventListener

interface ClinicReviewedListener : EventListener<Any> {
    override fun onEvent(event: Any)
}
