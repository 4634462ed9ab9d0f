package spay.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the payment screens: injects the view model factory, builds the view model and the view
 * binding, then initialises the views, sets the listeners, loads and observes the state.
 */
abstract class BaseBindingFragment<VM : ViewModel, B : ViewBinding> : Fragment() {

    /** The view binding between onCreateView and onDestroyView, null outside. */
    @JvmField
    var binding: B? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    /** Takes the view model factory from the component in [ComponentHolder]; without one, it is left as it was. */
    open fun inject() {
        ComponentHolder.component?.let {
            viewModelFactory = it.coreComponent.viewModelFactory()
        }
    }

    abstract fun createBinding(): B

    open fun initViews() {}

    abstract fun setupListeners()

    /** Loads what the screen shows; called before [observeState]. */
    open fun loadState() {}

    abstract fun observeState()

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[getViewModelClass()]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding().also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
        loadState()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
