/*
 * Exposes the current user id as an observable flow and as plain values.
 */
package app.user

import kotlinx.coroutines.flow.StateFlow

interface UserIdSource {

  val userIdState: StateFlow<Long?>

  val userId: Long?

  val userIdValue: Long

}
