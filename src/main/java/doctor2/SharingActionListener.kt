/*
 * Single callback that opens the sharing screen for a given id.
 */
package doctor2

interface SharingActionListener {

    fun openSharing(sharingId: Long)
}
