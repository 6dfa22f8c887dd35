/*
 * Contract for a single config download that returns the HTTP response wrapped in a Result.
 */
package me.ondoc.platform.config.domain

import app.config.JsonConfigModel
import retrofit2.Response

interface FetchConfigUseCase {

    suspend operator fun invoke(): Result<Response<JsonConfigModel>>

}
