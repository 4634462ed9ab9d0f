/*
 * Maps the domain SelectAccount.State to its SelectAccountUiState, with Content becoming Content.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.select.SelectAccount

internal fun SelectAccount.State.mapToUiState() = when (this) {
    SelectAccount.State.Content -> SelectAccountUiState.Content
}
