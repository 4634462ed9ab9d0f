/*
 * Invoking writes a fixed status text into the view model's authStatus.
 */
package spay.payment

internal class AuthByRefreshAction(
    private val viewModel: AuthViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.authStatus.value = "Auth by refresh"
    }
}
