/*
 * A list row that pairs an account with a flag for showing its services.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.api.model.Account

internal data class AccountItem(
    val account: Account,
    val showServices: Boolean
) : SelectAccountItem()
