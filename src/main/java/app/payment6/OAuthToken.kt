/*
 * Wraps a token string as an inline value class, built from an AuthToken or as an empty token.
 * isEmpty compares the value with the one empty() builds.
 */
package app.payment6

import auth.login.AuthToken

@JvmInline
value class OAuthToken(
    val value: String,
) {

    fun isEmpty(): Boolean {
        return (this == empty())
    }

    companion object {
        fun empty(): OAuthToken {
            return OAuthToken(
                value = "",
            )
        }

        fun fromAuthToken(
            authToken: AuthToken,
        ): OAuthToken {
            return OAuthToken(
                value = authToken.value,
            )
        }
    }
}
