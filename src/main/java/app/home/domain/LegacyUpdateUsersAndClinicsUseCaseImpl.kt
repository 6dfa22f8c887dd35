/*
 * Turns an RxJava chain into a suspend function that returns a Result. It runs
 * getNorneLinOverview, then getTorroRio, then reads the logged-in user's FamilyUserModel from
 * Realm. Both the value and any error resume the coroutine, and cancelling the coroutine disposes
 * the subscription.
 */
package app.home.domain

import app.home.api.UpdateUsersAndClinics
import app.result.failureResult
import app.result.successResult
import chat2.ClinicRepository
import chat2.FamilyProfileApi
import app.user.UserIdSource
import io.reactivex.disposables.Disposable
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import me.ondoc.data.models.FamilyUserModel
import kotlin.coroutines.resume

class LegacyUpdateUsersAndClinicsUseCaseImpl(
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: FamilyProfileApi,
    private val clinicUsecases: ClinicRepository,
    private val realm: Realm
): UpdateUsersAndClinics {

    override suspend fun invoke(): Result<FamilyUserModel> = suspendCancellableCoroutine { cancellableContinuation ->
        clinicUsecases.getNorneLinOverview(0L, false).flatMap {
            usecases.getTorroRio()
        }.map {
            // Looks up the logged-in user inside a transaction, rolling it back on failure
            try {
                realm.beginTransaction()
                // If no user matches the id, the !! throws a NullPointerException; the catch
                // rethrows it and the error callback turns it into a failure Result.
                val model = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)!! as FamilyUserModel
                realm.commitTransaction()
                model
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
        .subscribe(ResumeWithModelCallback(cancellableContinuation), ResumeWithErrorCallback(cancellableContinuation))
        .apply { cancellableContinuation.invokeOnCancellation(DisposeOnErrorCallback(this)) }
    }

    private class DisposeOnErrorCallback(private val disposable: Disposable) : (Throwable?) -> Unit {

        /**
         * The cancellation cause is ignored, so the chain is disposed whatever the cause.
         */
        override fun invoke(p1: Throwable?) {
            disposable.dispose()
        }
    }

    private class ResumeWithModelCallback(private val continuation: CancellableContinuation<Result<FamilyUserModel>>) : (FamilyUserModel) -> Unit {

        override fun invoke(model: FamilyUserModel) {
            continuation.resume(successResult(model))
        }
    }

    private class ResumeWithErrorCallback(private val continuation: CancellableContinuation<Result<FamilyUserModel>>) : (Throwable) -> Unit {

        override fun invoke(p1: Throwable) {
            // Errors resume normally with a failure Result, so invoke gets a Result back instead
            // of an exception.
            continuation.resume(failureResult(p1))
        }
    }
}
