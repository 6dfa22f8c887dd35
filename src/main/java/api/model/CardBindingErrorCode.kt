/*
 * Lists the reasons a card binding can fail, with exactly one per CardBindingException factory
 * method.
 */
package api.model

enum class CardBindingErrorCode {

  emptyOAuthToken,
  undefinedStatus,
  challengeInvalidRedirectUrl,
  challengeHandlingError,
  cancelled
}
