/*
 * Shows the phone sign-in country list inside a modal bottom sheet and marks the selected country
 * with the apply icon. Notices arriving on a channel are collected while the screen is composed
 * and handed to a snackbar controller built on a host that this screen remembers, and NoticeView
 * renders that same host inside the sheet. Rows come from buildCountryItems, which reads only the
 * country list and the selected country from the UI state.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinePrimaryView
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ItemImageIconView

/**
 * Country picker shown as a modal bottom sheet: a headline, its notices, then one row per
 * country. Tapping a row only reports the country through onItemClick; hiding the sheet is left to
 * the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneCountriesScreen(
    state: PhoneCountriesUiState.Content,
    sheetState: SheetState,
    onItemClick: (CountryCallingCode) -> Unit,
    notices: ReceiveChannel<Notice>,
    onDismiss: () -> Unit
) {
    // The sheet shows the notices on its own host, above the screen beneath it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The controller is built on this host, so notices passed to showNotice appear in the
    // NoticeView inside the sheet rather than on a host outside it.
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    notices.collectEffects { notice -> noticeController.showNotice(notice) }
    YmModalBottomSheet(
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        HeadlinePrimaryView(stringResource(R.string.auth_phone_countries_screen_title))
        NoticeView(snackbarHostState, noticeController)
        LazyColumn {
            buildCountryItems(
                state = state,
                onItemClick = onItemClick,
            )
        }
    }
}

/**
 * Emits one row per country, titled with its name and calling code separated by a space, plus a
 * divider between neighbouring rows: three countries give three rows and two dividers.
 */
private fun LazyListScope.buildCountryItems(
    state: PhoneCountriesUiState.Content,
    onItemClick: (CountryCallingCode) -> Unit
) {
    // Only the row equal to selectedCountry gets the apply icon, and every other row passes a null
    // painter. No key is given, so rows are keyed by their position.
    itemsIndexed(
        items = state.countries
    ) { index, item ->
        ItemImageIconView(
            title = "${item.name} ${item.callingCode}",
            color = AppTheme2.colors.tint,
            iconPainter = if (item == state.selectedCountry) painterResource(R.drawable.ic_apply_m) else null,
            onClick = { onItemClick(item) }
        )
        // No divider after the last country
        if (index < state.countries.lastIndex) {
            PaddingItemDivider(
                padding = AppTheme2.dimens.dividerPadding
            )
        }
    }
}
