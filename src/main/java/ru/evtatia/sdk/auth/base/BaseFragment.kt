package ru.evtatia.sdk.auth.base

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** A screen of the sign-in flow inside the host's navigation graph. */
abstract class BaseFragment : Fragment() {
    abstract val router: Router
    abstract val processMapper: ProcessMapper
    abstract val resourceMapper: ResourceMapper

    /** Shows the step that [process] is at. */
    protected fun navigate(process: AuthProcess) {
        findNavController().navigate(processMapper.map(process), navOptions)
    }

    protected fun back() {
        findNavController().popBackStack()
    }

    companion object {
        val navOptions: NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
    }
}
