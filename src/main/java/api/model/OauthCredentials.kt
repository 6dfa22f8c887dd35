/*
 * Carries an OAuth token and a uid, either of which may be null.
 */
package api.model

class OauthCredentials(val oauthToken: String?, val uid: String?)
