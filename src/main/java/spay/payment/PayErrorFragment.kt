/*
 * Shows the payment error screen: a subtitle taken from the fragment arguments, a failure sound,
 * and two buttons that send PayOtherCommand or CloseCommand through the view model's router. The
 * binding is assembled by hand from the error layout. The media player created in initViews lives
 * until onDestroyView releases it. Methods that read the binding throw
 * ViewBindingLifecycleException when it is null.
 */
package spay.payment

import android.media.MediaPlayer
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

class PayErrorFragment : BaseBindingFragment<PayErrorViewModel, PayErrorBinding>() {

    /**
     * Holds the failure-sound player; it is set in initViews and nulled in onDestroyView.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun setupListeners() {

        // Both clicks require the router to be a RouterImpl, since the cast throws
        // ClassCastException for any other type.
        binding?.let { binding ->
            binding.payOtherButton.setOnClickListener {
                (viewModel.router as RouterImpl).navigate(PayOtherCommand)
            }

            binding.closeButton.setOnClickListener {
                (viewModel.router as RouterImpl).navigate(CloseCommand)
            }
        } ?: throw ViewBindingLifecycleException.INSTANCE

    }

    override fun inject() {
        // If no component is set, viewModelFactory keeps its previous value.
        ComponentHolder.component?.let {
            viewModelFactory = it.coreComponent.viewModelFactory()
        }
    }

    override fun createBinding(): PayErrorBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_pay_binding_error, null, false)
        // Views are looked up in a fixed order and id tracks the current one. If a view is
        // missing, for example the close button, the exception reports that id's resource name.
        var id = R.id.spay_slpbine_actv_subtitle
        val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (subtitle != null) {
            id = R.id.spay_slpbine_actv_title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (title != null) {
                id = R.id.spay_slpbine_lottie_failure
                // The animation view must exist but is not passed to the binding.
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                    id = R.id.spay_slpbine_mb_close_button
                    val closeButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (closeButton != null) {
                        id = R.id.spay_slpbine_mb_pay_other_button
                        val payOtherButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (payOtherButton != null) {
                            return PayErrorBinding(
                                view as ConstraintLayout,
                                subtitle,
                                title,
                                closeButton,
                                payOtherButton
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<PayErrorViewModel> = PayErrorViewModel::class.java

    override fun observeState() {
        val flow = viewModel.uiState
        val state = Lifecycle.State.STARTED
        lifecycleScope.launch {
            // Restarts collection whenever the view reaches STARTED and cancels it below that; the
            // empty collector ignores every UI state.
            repeatOnLifecycle(state) {
                flow.collect { }
            }
        }
    }

    override fun initViews() {
        val viewBinding = binding ?: throw ViewBindingLifecycleException.INSTANCE
        // A missing arguments bundle or a missing "subTitle" key gives null, which orEmpty turns
        // into an empty subtitle.
        val state = arguments?.getString("subTitle")
        viewBinding.subtitle.text = state.orEmpty()

        // MediaPlayer.create returns null if the sound cannot be prepared, and the safe call then
        // skips start.
        mediaPlayer = MediaPlayer.create(
            requireContext(),
            R.raw.spay_failure_payment_sound
        )
        mediaPlayer?.start()
    }

    override fun onDestroyView() {
        // Releasing frees the player's native resources, and nulling the field leaves no released
        // player referenced after the view is gone.
        super.onDestroyView()
        mediaPlayer?.release()
        mediaPlayer = null
    }

}
