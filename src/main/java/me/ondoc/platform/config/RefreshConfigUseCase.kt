package me.ondoc.platform.config

/**
 * Refreshes the server config (customization) unless the stored one is still within its lifetime.
 */
interface RefreshConfigUseCase {
    suspend operator fun invoke()
}
