/*
 * An immutable event holding one clinic id, compared by value as a data class.
 */
package clinic.events

data class OnClinicReviewed(val clinicId: Long)
