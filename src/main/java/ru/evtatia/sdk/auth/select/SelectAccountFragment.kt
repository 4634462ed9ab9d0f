/*
 * Shows the account-selection step of an auth flow as a Compose screen and turns the step's
 * outcomes into navigation. Screen inputs are read lazily from the fragment's navigation arguments
 * and passed with the view model into SelectAccountController. The controller reports results
 * through showEffect and back. Effects that start another process go to the inherited navigate,
 * and a reset goes to the destination from router.reset().
 */
package ru.evtatia.sdk.auth.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.select.presentation.SelectAccountController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.utils.fragmentComposeView
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Dependencies arrive through the constructor, so the platform's default no-argument instantiation
 * cannot recreate this fragment by itself.
 */
internal class SelectAccountFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val config: Config,
    override val router: Router,
    override val processMapper: ProcessMapper,
    override val resourceMapper: ResourceMapper
) :
    BaseFragment() {

    /**
     * Each lazy property parses the bundle again on its first read, after arguments are attached.
     * Missing arguments throw IllegalArgumentException through requireNotNull here, but
     * IllegalStateException through requireArguments in expireAt and
     * shouldRegistrationBeAddedToBackstack.
     */
    private val processId: String by lazy {
        SelectAccountFragmentArgs.fromBundle(requireNotNull(arguments)).processId
    }
    private val processType: ProcessType by lazy {
        SelectAccountFragmentArgs.fromBundle(requireNotNull(arguments)).processType
    }
    private val accounts by lazy {
        SelectAccountFragmentArgs.fromBundle(requireNotNull(arguments)).accounts
    }
    private val prefilledEmail by lazy {
        SelectAccountFragmentArgs.fromBundle(requireNotNull(arguments)).prefilledEmail
    }
    private val expireAt by lazy {
        SelectAccountFragmentArgs.fromBundle(requireArguments()).expireAt
    }

    private val shouldRegistrationBeAddedToBackstack: Boolean by lazy {
        SelectAccountFragmentArgs.fromBundle(requireArguments()).shouldRegistrationBeAddedToBackstack
    }

    /**
     * Scoped to this fragment and built by viewModelFactory on first access, so it survives
     * configuration changes while the fragment stays.
     */
    private val viewModel: RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect> by viewModels { viewModelFactory }

    private fun showEffect(effect: SelectAccount.Effect) {
        when (effect) {
            is SelectAccount.Effect.ShowEnrollmentStep -> navigate(effect.enrollmentProcess)
            is SelectAccount.Effect.ShowLoginStep -> navigate(effect.loginProcess)
            is SelectAccount.Effect.ShowRegistrationStep -> navigate(effect.registrationProcess)
            is SelectAccount.Effect.ShowPasswordRecoveryStep -> navigate(effect.passwordRecoveryProcess)
            is SelectAccount.Effect.ResetProcess -> findNavController().navigate(router.reset())
            // the expiry dialog and failures stay on the screen (SelectAccountController)
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The controller gets showEffect and back as function references, so only this fragment
        // touches the NavController.
        return fragmentComposeView(requireContext(), config.style) {
            SelectAccountController(
                viewModel,
                processId,
                expireAt,
                prefilledEmail,
                shouldRegistrationBeAddedToBackstack,
                processType,
                accounts,
                config,
                resourceMapper,
                ::showEffect,
                ::back
            )
        }
    }
}
