/*
 * Posts an EsiaAttachLinkBody to the attach path and returns the EsiaAttachLink parsed from the
 * reply.
 */
package me.ondoc.patient.libs.network.oauth.data

import esia.EsiaAttachLink
import esia.EsiaAttachLinkBody
import retrofit2.http.Body
import retrofit2.http.POST

interface OauthEndpoints {

	@POST("api/v2/oauth/esia/attach")
	suspend fun getEsiaAttachLink(@Body body: EsiaAttachLinkBody): EsiaAttachLink

}
