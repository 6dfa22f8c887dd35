/*
 * Authorization error for a missing credential field. The factories build the message text, and
 * the base ApiException3 gets the authorization and internal_sdk sources, with the two middle
 * arguments null.
 */
package api.model

open class InvalidAuthorizationError(message: String) :
    ApiException3(
        source = ErrorSource.authorization,
        bindingErrorSource = ErrorSource2.internal_sdk,
        null,
        null,
        message = message
    ) {
    companion object {
        private val DEFAULT_MESSAGE: String =
            "Mobile backend invalid authorization error"

        /**
         * fieldName is interpolated as is, so null prints as "null" in quotes; oauthMissing()
         * gives the default message followed by: "Oauth" field is missing.
         */
        fun create(fieldName: String?): InvalidAuthorizationError =
            InvalidAuthorizationError(
                message = "$DEFAULT_MESSAGE: \"$fieldName\" field is missing. Please, make sure that both \"Oauth\" & \"Uid\" values are provided."
            )

        fun oauthMissing() = create(fieldName = "Oauth")

        fun uidMissing() = create(fieldName = "Uid")
    }
}
