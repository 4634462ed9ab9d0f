/*
 * Shows a fraud decline screen. The layout is bound by hand, loadState copies the current
 * selection's security decline into the view model, and observeState renders the title and message
 * of each non-null state while the fragment is started. The button sends Dismiss. onStart and
 * onStop subscribe and unsubscribe the view model from events, so each start is paired with a
 * stop.
 */
package spay.payment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

internal class FraudDenyFragment : BaseBindingFragment<FraudDenyViewModel, FraudDenyBinding>() {

    override fun getViewModelClass() = FraudDenyViewModel::class.java

    // Binds the fraud-deny layout and fails on any missing child view
    override fun createBinding(): FraudDenyBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_deny, null, false)
        // id always holds the last id looked up, so the exception below names the first view that
        // is missing.
        var id = R.id.spay_fd_actv_message
        val messageView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (messageView != null) {
            id = R.id.spay_fd_actv_title
            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (titleView != null) {
                id = R.id.spay_fd_llc_container
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) != null) {
                    // The inflated view itself is the container, so it becomes the binding's root.
                    val root = view as LinearLayoutCompat
                    id = R.id.spay_fdb_mb_to_payment_methods
                    val denyButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (denyButton != null) {
                        return FraudDenyBinding(root, messageView, titleView, denyButton)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // The denial that loadState() loads; the view model shows it.
    private var sessionData: FraudDenyState?
        get() = viewModel.sessionData.value
        set(value) {
            viewModel.sessionData.value = value
        }

    override fun loadState() {
        val selection = SPayHolder.currentSelection
        // Without a current selection, sessionData keeps its previous value.
        if (selection != null) {
            sessionData = selection.securityDecline.provide()
        }
    }

    override fun observeState() {
        // The binding must already be created; without it this throws
        // ViewBindingLifecycleException.
        val binding = this.binding ?: throw ViewBindingLifecycleException.INSTANCE
        val stateFlow = viewModel.state.filterNotNull()
        lifecycleScope.launch {
            // Collection restarts on each start and is cancelled on stop, so the views update only
            // while the fragment is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    binding.titleView.text = state.title
                    binding.messageView.text = state.message
                }
            }
        }
    }

    override fun setupListeners() {
        val binding = this.binding ?: throw ViewBindingLifecycleException.INSTANCE
        // This is a method reference, so each click calls onDenyClick, which sends Dismiss.
        binding.denyButton.setOnClickListener(::onDenyClick)
    }

    fun onDenyClick(view: View) {
        viewModel.apply(Dismiss)
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply(SubscribeToEvents)
    }

    override fun onStop() {
        super.onStop()
        viewModel.apply(UnsubscribeFromEvents)
    }
}
