package esia

/** Tries to sign a document with the user's existing ESIA profile; true when it was signed. */
interface CheckEsiaAuthUseCase {
    suspend operator fun invoke(id: Long): Result<Boolean>
}
