/*
 * Receives the id of the profile that is to be shared.
 */
package lorrebex

interface SharedProfileIdSetter {

    fun setSharedProfileId(sharedProfileId: Long)
}
