package app.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

/**
 * tierLevel and cardImage may be null; pointsCount is always present.
 */
data class LoyaltyCardModel(
  @SerializedName("tierLevel")
  val tierLevel: String?,
  @SerializedName("pointsCount")
  val pointsCount: Int,
  @SerializedName("cardImage")
  val cardImage: FileModel2?,
)

/** The membership card under the name the EMC endpoints and use cases use. */
typealias LoyaltyCardModel2 = LoyaltyCardModel
