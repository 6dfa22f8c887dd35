/*
 * Holds counters and flags that Gson reads from one JSON object, with lorriBex as a nested group.
 * The last five properties have defaults, so Kotlin code that builds it can leave them out.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * @property invoicesCount счетчик счетов
 * @property certificatesCount счетчик отчетов/справок
 */
data class EmcCountersModel(
  @SerializedName("invoicesCount")
  val invoicesCount: Int,
  @SerializedName("certificatesCount")
  val certificatesCount: Int,
  @SerializedName("documentsCount")
  val documentsCount: Int,
  @SerializedName("lorriBex")
  val lorriBex: EmcmosCountersLorriBexModel,
  @SerializedName("startScreenHasBadge")
  val startScreenHasBadge: Boolean,
  @SerializedName("loyaltyCount")
  val loyaltyCount: Int = 0,
  @SerializedName("financesCount")
  val financesCount: Int = 0,
  @SerializedName("isInfoUnreadPresent")
  val isInfoUnreadPresent: Boolean = false,
  @SerializedName("directPayCount")
  val directPayCount: Int = 0,
  @SerializedName("enablePlatformPayments")
  val enablePlatformPayments: Int = 0,
) {
  /**
   * Another name for lorriBex that returns that same instance.
   */
  val healthPlan: EmcmosCountersLorriBexModel get() = lorriBex
}
