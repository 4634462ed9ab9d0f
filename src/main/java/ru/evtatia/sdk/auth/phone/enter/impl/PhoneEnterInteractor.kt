/*
 * Wraps the repository's phone submission into PhoneSent, carrying its CodeConfirmation, or into
 * Failed for a thrown Failure, so the reducer gets the outcome as its next action; other
 * exceptions are not caught.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

interface PhoneEnterInteractor {
    /** Sends an SMS code to [phone] in process [processId]: PhoneSent or Failed. */
    suspend fun enterPhone(processId: String, phone: String): PhoneEnter.Action
}

internal class PhoneEnterInteractorImpl(
    private val repository: AuthProcessRepository
) : PhoneEnterInteractor {
    override suspend fun enterPhone(processId: String, phone: String): PhoneEnter.Action = try {
        PhoneEnter.Action.PhoneSent(repository.enterPhone(processId, phone))
    } catch (failure: Failure) {
        PhoneEnter.Action.Failed(failure)
    }
}
