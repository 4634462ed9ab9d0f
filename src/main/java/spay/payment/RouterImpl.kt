package spay.payment

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Hands the payment screens' navigation commands to the host, which carries them out (README). */
class RouterImpl {
    private val channel = Channel<BaseCommand>(Channel.UNLIMITED)

    /** The commands in the order given; each is received once. */
    val commands: Flow<BaseCommand> = channel.receiveAsFlow()

    fun navigate(command: BaseCommand) {
        channel.trySend(command)
    }
}

/** Leave the failed payment for another payment method. */
object PayOtherCommand : BaseCommand()

/** Close the payment screens. */
object CloseCommand : BaseCommand()
