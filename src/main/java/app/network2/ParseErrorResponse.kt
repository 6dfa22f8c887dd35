package app.network2

import com.google.gson.Gson
import me.ondoc.data.models.ErrorResponseModel
import retrofit2.Response

/** The error body of a failed answer, or null when it is missing or not the server's error JSON. */
fun Response<*>.parseErrorResponse(gson: Gson): ErrorResponseModel? =
    runCatching { gson.fromJson(errorBody()?.charStream(), ErrorResponseModel::class.java) }.getOrNull()
