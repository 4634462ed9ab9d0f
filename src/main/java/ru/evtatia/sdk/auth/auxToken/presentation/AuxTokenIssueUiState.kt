package ru.evtatia.sdk.auth.auxToken.presentation

import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal sealed interface AuxTokenIssueUiState {
    data object Progress : AuxTokenIssueUiState
    data object Content : AuxTokenIssueUiState
}

/** A failed issue reaches the screen as a notice, so no state needs [resourceMapper] yet. */
@Suppress("UNUSED_PARAMETER")
internal fun AuxTokenIssue.State.mapToUiState(resourceMapper: ResourceMapper): AuxTokenIssueUiState = when (this) {
    AuxTokenIssue.State.Progress -> AuxTokenIssueUiState.Progress
    AuxTokenIssue.State.Content -> AuxTokenIssueUiState.Content
}
