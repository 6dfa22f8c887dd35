package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * isConnected is mapped from the patientIdentifier key, not an isConnected key.
 */
data class EsiaWidgetModel(
  @ApiField("patientIdentifier")
  val isConnected: Boolean,
)
