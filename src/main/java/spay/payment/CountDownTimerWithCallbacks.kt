/*
 * Adapts Android's CountDownTimer to lambdas: each tick passes the remaining milliseconds to the
 * optional onTick, and finishing runs onFinishTimerAction.
 */
package spay.payment

import android.os.CountDownTimer

class CountDownTimerWithCallbacks(
    millisInFuture: Long,
    countDownInterval: Long,
    val onTick: ((Long) -> Unit)?,
    val onFinishTimerAction: () -> Unit,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        onFinishTimerAction.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // A null onTick means ticks are ignored.
        onTick?.invoke(millisUntilFinished)
    }
}
