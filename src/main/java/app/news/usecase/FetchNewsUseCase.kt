/*
 * Contract for loading one news item by its session id, as a Result.
 */
package app.news.usecase

import app.news.News

interface FetchNewsUseCase {
    suspend operator fun invoke(newsSessionId: Long): Result<News>
}
