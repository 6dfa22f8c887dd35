/*
 * Checks whether the ESIA authorization for an id is signed. It returns the endpoint's isSigned
 * flag as a Result built by the base class's execute.
 */
package emc

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import esia.CheckEsiaAuthUseCase
import me.ondoc.patient.libs.network.emc.data.MelriRiaEndpoints

class CheckEsiaAuthUseCaseImpl(
	private val endpoints: MelriRiaEndpoints,
) : BaseUseCase(), CheckEsiaAuthUseCase, Loggable by LoggerFactory.create() {

	override suspend operator fun invoke(id: Long): Result<Boolean> {
		return execute {
			endpoints.checkEsiaAuth(id).isSigned
		}
	}
}
