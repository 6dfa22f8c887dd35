/*
 * Persists the user id in key-value storage and mirrors it in a state flow, where null means no
 * user and -1 is the stored absence marker. It registers itself for key-removal callbacks so the
 * flow is re-read from storage when its key is removed.
 */
package app.user

import app.storage2.KeyRemover
import app.storage2.KeyValueStorage
import kotlinx.coroutines.flow.MutableStateFlow

class UserIdStore(
  private val storage: KeyValueStorage,
) : UserIdSource, MutableUserIdSource, KeyRemover {
  override val userIdState = run {
    val userId = storage.getLong(USER_ID_KEY, -1L)

    return@run MutableStateFlow(if (userId != -1L) userId else null)
  }

  override var userId: Long?
    get() = userIdState.value
    set(value) {
      // Both null and -1 clear the stored key and the flow.
      if (value == null || value == USER_ID_DEF_VALUE) {
        storage.remove(USER_ID_KEY)
        userIdState.value = null
      } else {
        storage.putLong(USER_ID_KEY, value)
      }
    }

  /**
   * Falls back to -1 when no user id is set.
   */
  override val userIdValue: Long
    get() = userIdState.value ?: USER_ID_DEF_VALUE

  init {
    // Register for key notifications so the state follows the stored value.
    storage += this
  }

  override fun remove(key: String) {
    if (key != USER_ID_KEY) {
      return
    }

    // After removal getLong returns the default -1, which maps to null.
    val userId = storage.getLong(USER_ID_KEY, -1L)

    userIdState.value = if (userId != -1L) userId else null
  }

  private companion object {
    const val USER_ID_KEY = "consts::user_id"
    const val USER_ID_DEF_VALUE = -1L
  }
}
