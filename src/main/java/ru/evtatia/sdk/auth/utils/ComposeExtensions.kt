/*
 * Turns auth failures into either a wait-confirmation callback or an error notice, sends success
 * and error notices to a channel, and fetches keyed view models inside composables.
 */
package ru.evtatia.sdk.auth.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.guiCompose.views.notice.Notice

internal suspend fun handleFailure(
    notices: Channel<Notice>,
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (endOfTimer: OffsetDateTime?) -> Unit
) {
    // A too-frequent resend opens the wait sheet with the server's next allowed resend time, which
    // may be null. Every other failure becomes error text through the resource mapper.
    if (failure is FeatureFailure && failure.error is ErrorTooFrequentlyResend) {
        showWaitConfirmationBottomSheet(failure.error.nextResendFrom)
    } else {
        noticeError(notices, resourceMapper.map(failure))
    }
}

/**
 * send suspends while the channel cannot accept the notice, so callers wait until it is taken.
 */
internal suspend fun noticeError(notices: Channel<Notice>, message: String) =
    notices.send(Notice.error(message))

internal suspend fun noticeSuccess(notices: Channel<Notice>, message: String) =
    notices.send(Notice.success(message))

@Composable
inline fun <reified T : ViewModel> viewModel(
    key: String,
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    },
    viewModelFactory: () -> ViewModelProvider.Factory,
): T {
    // The key lets several instances of one class share a store. The factory lambda runs on every
    // call, but the factory it returns is used only when nothing is stored under the key.
    return ViewModelProvider(owner.viewModelStore, viewModelFactory())[key, T::class.java]
}
