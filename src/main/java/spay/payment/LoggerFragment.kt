/*
 * Shows the logger screen: it builds its binding by hand from the logger layout, wires the back
 * button, and keeps the view model's log flow collected while the view is started. The overridden
 * hooks fill in a base fragment, and setupListeners throws ViewBindingLifecycleException whenever
 * no binding exists.
 */
package spay.payment

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

class LoggerFragment: BaseBindingFragment<LoggerViewModel, LoggerBinding>() {

    override fun setupListeners() {
        binding?.let { binding ->
            binding.loggerBackBtn.setOnClickListener {
                onBackClick(it)
            }
        } ?: throw ViewBindingLifecycleException.INSTANCE
    }

    override fun inject() {
        // With no component available, viewModelFactory keeps whatever value it had before.
        ComponentHolder.component?.let {
            viewModelFactory = it.coreComponent.viewModelFactory()
        }
    }

    override fun createBinding(): LoggerBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_logger, null, false)
        // id always holds the view being looked up, so the exception below names the first
        // required view that is missing.
        var id = R.id.logger_back_btn
        val backButton = ViewBindings.findChildViewById<CardView>(view, id)
        if (backButton != null) {
            val root = view as ConstraintLayout
            id = R.id.loggerScrollContainer
            // The scroll container must exist, but the binding does not keep it.
            if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                id = R.id.loggerTextView
                val textView = ViewBindings.findChildViewById<TextView>(view, id)
                if (textView != null) {
                    return LoggerBinding(root, backButton, textView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<LoggerViewModel> = LoggerViewModel::class.java

    override fun observeState() {
        val flow = viewModel.logFlow
        val state = Lifecycle.State.STARTED
        lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches STARTED and is cancelled when it
            // drops below it; the empty collector discards every log value.
            repeatOnLifecycle(state) {
                flow.collect { }
            }
        }
    }

    fun onBackClick(view: View){
        // The view model's store must be a LoggerStore, or the cast throws ClassCastException. A
        // loading state with empty LogContent is set, then the saved state is put back, so the
        // store ends on the value it had before the click.
        val logger = viewModel.store as LoggerStore
        val value = logger.stateFlow.value
        logger.setState(LoggerState(LoadingState(LogContent())))
        logger.setState(value)
    }
}
