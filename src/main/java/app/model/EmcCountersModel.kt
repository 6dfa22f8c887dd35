package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * @property invoicesCount счетчик счетов
 * @property certificatesCount счетчик отчетов/справок
 */
data class EmcCountersModel(
  @ApiField("invoicesCount")
  val invoicesCount: Int,
  @ApiField("certificatesCount")
  val certificatesCount: Int,
  @ApiField("documentsCount")
  val documentsCount: Int,
  @ApiField("lorriBex")
  val lorriBex: EmcmosCountersLorriBexModel,
  @ApiField("startScreenHasBadge")
  val startScreenHasBadge: Boolean,
  @ApiField("loyaltyCount")
  val loyaltyCount: Int = 0,
  @ApiField("financesCount")
  val financesCount: Int = 0,
  @ApiField("isInfoUnreadPresent")
  val isInfoUnreadPresent: Boolean = false,
  @ApiField("directPayCount")
  val directPayCount: Int = 0,
  @ApiField("enablePlatformPayments")
  val enablePlatformPayments: Int = 0,
) {
  val healthPlan: EmcmosCountersLorriBexModel get() = lorriBex
}
