/*
 * Hosts the phone-entry screen and connects it to its view model. Effects for the country picker,
 * the expiry dialog and errors become local flags or sheet data, and all other effects go to
 * showEffect. States are mapped to a UI state for PhoneEnterScreen, and the screen's callbacks are
 * turned back into view-model actions. Error notices from effects and from exceptions share one
 * channel with the screen and the email sheet. Each overlay is composed while its flag is true or
 * its data is non-null, and its dismiss path clears that value once the sheet has hidden.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.ErrorProcessExpired
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheet
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneEnterController(
    viewModel: RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>,
    config: Config?,
    processType: ProcessType,
    processId: String,
    time: OffsetDateTime?,
    status: OauthResult.OauthLinkStatus?,
    phoneCountries: List<CountryCallingCode>,
    resourceMapper: ResourceMapper,
    showEffect: (PhoneEnter.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // This is a rendezvous channel created once per composition, so each send suspends until a
    // receiver takes the notice.
    val noticeChannel = remember { Channel<Notice>() }
    val coroutineScope = rememberCoroutineScope()

    // This starts as the first country, or null when the list is empty, and the ShowCountries
    // effect overwrites it with the view model's choice.
    var selectedCountry by remember { mutableStateOf(phoneCountries.firstOrNull()) }
    var showCountries by remember { mutableStateOf(false) }
    // Only this flag is saveable, so the expiry dialog reopens after recreation while the other
    // overlays return to hidden.
    var showExpire by rememberSaveable { mutableStateOf(false) }
    var emailSupportData by remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }
    var waitData by remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }

    // Each overlay has its own sheet state, so hiding one sheet never animates another.
    val countriesSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val emailSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val waitSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // The handled effects below only change local state, and anything unmatched is forwarded to
    // showEffect unchanged.
    viewModel.effects.collectEffects { effect ->
        when (effect) {
            is PhoneEnter.Effect.ShowCountries -> {
                showCountries = true
                // The country sheet below passes this through requireNotNull, so it must be
                // non-null whenever showCountries is true.
                selectedCountry = effect.selectedCountry
            }

            is PhoneEnter.Effect.ShowExpireDialog -> {
                showExpire = true
            }

            is PhoneEnter.Effect.ShowError -> {
                val failure = effect.failure
                if (failure is FeatureFailure) {
                    // An expired process opens the expiry dialog directly instead of producing a
                    // notice.
                    if (failure.error is ErrorProcessExpired) {
                        showExpire = true
                    } else {
                        // handleFailure posts notices to noticeChannel. Its callback is the only
                        // place that opens the wait-confirmation sheet.
                        handleFailure(noticeChannel, failure, resourceMapper) {
                            waitData = WaitConfirmationBottomSheetData(it)
                        }
                    }
                } else {
                    // A failure that is not a FeatureFailure skips the expiry check and goes
                    // straight to handleFailure with the same wait-sheet callback.
                    handleFailure(noticeChannel, failure, resourceMapper) {
                        waitData = WaitConfirmationBottomSheetData(it)
                    }
                }
            }

            else -> showEffect(effect)
        }
    }

    // Every exception from the view model becomes the same generic error notice, whatever its
    // type.
    viewModel.exceptions.collectEffects {
        val notice = Notice.error(context.getString(R.string.auth_default_error))
        noticeChannel.send(notice)
    }

    // PreLoad is shown until the first state arrives, and each later state is mapped through
    // mapToUiState.
    val uiState by viewModel.states.observeState(
        PhoneEnterUiState.PreLoad,
    ) { state ->
        state.mapToUiState()
    }

    // The picker is offered only when the list holds at least one country.
    val showCountriesPicker = phoneCountries.isNotEmpty()

    // Remembering these lambdas keyed on their inputs gives the screen the same instances across
    // recompositions until a key changes.
    val onShowCountries = remember(viewModel) {
        { viewModel.handleAction(PhoneEnter.Action.ShowCountries) }
    }

    // Because processType, processId and time are keys, a change to any of them creates a new
    // lambda, so CheckExpiration always carries the current values rather than stale captured
    // ones.
    val onCheckExpiration = remember(viewModel, processType, processId, time) {
        { phone: String ->
            viewModel.handleAction(
                PhoneEnter.Action.CheckExpiration(
                    processType,
                    processId,
                    time,
                    phone
                )
            )
        }
    }

    // Password recovery only opens the email support sheet locally, and no action reaches the view
    // model.
    val onPasswordRecovery = remember(context) {
        {
            emailSupportData = EmailTechnicalSupportBottomSheetData(
                context.getString(R.string.auth_password_recovery_dialog_title)
            )
        }
    }

    // The string passed in by the screen is ignored.
    val onOpenIdentificationInfo = remember(viewModel) {
        { _: String -> viewModel.handleAction(PhoneEnter.Action.OpenIdentificationInfo) }
    }

    PhoneEnterScreen(
        uiState,
        noticeChannel,
        config,
        processType,
        status,
        showCountriesPicker,
        onBack,
        onShowCountries,
        onCheckExpiration,
        onPasswordRecovery,
        onOpenIdentificationInfo
    )

    if (showCountries) {
        // Both callbacks wait for the hide animation before clearing the flag. Picking a country
        // sends SelectCountry, while dismissing sends CloseDialog.
        PhoneCountriesBottomSheet(
            PhoneCountriesViewModelFactory(phoneCountries),
            phoneCountries,
            requireNotNull(selectedCountry),
            { country ->
                hideBottomSheet(
                    countriesSheetState,
                    coroutineScope
                ) {
                    showCountries = false
                    viewModel.handleAction(PhoneEnter.Action.SelectCountry(country))
                }
            },
            countriesSheetState,
            {
                hideBottomSheet(
                    countriesSheetState,
                    coroutineScope
                ) {
                    showCountries = false
                    viewModel.handleAction(PhoneEnter.Action.CloseDialog)
                }
            }
        )
    }

    emailSupportData?.let { bottomSheetData ->
        EmailTechnicalSupportBottomSheet(
            bottomSheetData,
            emailSheetState,
            noticeChannel,
            {
                hideBottomSheet(
                    emailSheetState,
                    coroutineScope
                ) {
                    emailSupportData = null
                }
            }
        )
    }

    // Restart sends RestartProcess without touching showExpire, and only the second callback
    // clears the flag.
    if (showExpire) {
        ExpireDialog(
            resourceMapper,
            processType,
            { viewModel.handleAction(PhoneEnter.Action.RestartProcess) },
            {
                showExpire = false
            }
        )
    }

    // The sheet stays composed while waitData is set, and it is removed only when the hide
    // callback resets it to null.
    waitData?.let { data ->
        WaitConfirmationBottomSheet(
            data,
            waitSheetState,
            {
                hideBottomSheet(
                    waitSheetState,
                    coroutineScope
                ) {
                    waitData = null
                }
            }
        )
    }
}
