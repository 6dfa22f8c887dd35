package app.pricing

import app.di2.UrlHolder

/** Completes an analysis from the showcase's list: a relative image path is put on the backend's host. */
object AnalysisMapper {

    fun map(analysis: Analysis, baseUrl: UrlHolder): Analysis? =
        analysis.copy(
            imageUrl = analysis.imageUrl?.let { url ->
                if (url.startsWith("http")) url else baseUrl.url + url.trimStart('/')
            }
        )
}
