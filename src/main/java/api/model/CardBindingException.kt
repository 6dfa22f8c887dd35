/*
 * Pairs a readable message with a CardBindingErrorCode so callers can branch on the code instead
 * of parsing text. The nested factory builds each of the five cases. Cases tied to a validation
 * response embed a one-line summary of it, produced by describeResponse.
 */
package api.model

import app.network3.JsonException

class CardBindingException(
  message: String,
  val code: CardBindingErrorCode
) : JsonException(message) {

  companion object {

    val factory = CardBindingErrorFactory()
  }

  class CardBindingErrorFactory {

    fun emptyOAuthToken(): CardBindingException =
      CardBindingException("Unable to bind a new card: OAuth token is empty.", CardBindingErrorCode.emptyOAuthToken)

    fun undefinedStatus(response: ValidateResponse): CardBindingException =
      CardBindingException("Undefined binding payment status: ${describeResponse(response)}", CardBindingErrorCode.undefinedStatus)

    fun invalidRedirectUrl(response: ValidateResponse): CardBindingException =
      CardBindingException(
        "Invalid redirectUrl \"${response.redirectUrl}\" in response: ${describeResponse(response)}",
        CardBindingErrorCode.challengeInvalidRedirectUrl
      )

    fun challengeHandlingFailed(response: ValidateResponse, error: Any): CardBindingException {
      // The error is typed Any. A JsonException contributes only its message. Any other value
      // falls back to toString(), which for a Throwable also includes the class name.
      val jsonException = if (error is JsonException) error.message else error.toString()
      return CardBindingException(
        "Failed to handle 3ds challenge for response: ${describeResponse(response)}, error: \"${jsonException}\"",
        CardBindingErrorCode.challengeHandlingError
      )
    }

    fun cancelled(): CardBindingException =
      CardBindingException("Card binding operation cancelled", CardBindingErrorCode.cancelled)

    /**
     * Accepts the DiehardResponse type, so the ValidateResponse values passed by the other factory
     * methods are summarized the same way, as status code plus description.
     */
    fun describeResponse(response: DiehardResponse): String =
      "<DiehardResponse: status - ${response.code}, desc - ${response.desc ?: "null"}>"
  }
}
