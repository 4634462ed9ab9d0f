package ru.evtatia.sdk.auth.router

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.evtatia.sdk.auth.R

/** Where the sign-in flow goes outside a process's steps. */
class Router {
    /** Back to the loading screen, which starts the process anew. */
    fun reset(): NavDirections = ActionOnlyNavDirections(R.id.authLoadingFragment)
}
