/*
 * Gson fills isConnected from the JSON key in its annotation.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class EsiaWidgetModel(
  @SerializedName("patientIdentifier")
  val isConnected: Boolean,
)
