package app.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * tierLevel and cardImage may be null; pointsCount is always present.
 */
data class LoyaltyCardModel(
  @ApiField("tierLevel")
  val tierLevel: String?,
  @ApiField("pointsCount")
  val pointsCount: Int,
  @ApiField("cardImage")
  val cardImage: FileModel2?,
)

/** The membership card under the name the EMC endpoints and use cases use. */
typealias LoyaltyCardModel2 = LoyaltyCardModel
