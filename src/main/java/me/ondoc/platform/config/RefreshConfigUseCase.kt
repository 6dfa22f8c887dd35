package me.ondoc.platform.config

/**
 * Fetches the server config and stores it when the stored one has expired.
 */
interface RefreshConfigUseCase {
    suspend operator fun invoke()
}
