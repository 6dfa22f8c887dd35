/*
 * Extends the read-only user id source with a writable userId.
 */
package app.user

interface MutableUserIdSource : UserIdSource {

  override var userId: Long?

}
