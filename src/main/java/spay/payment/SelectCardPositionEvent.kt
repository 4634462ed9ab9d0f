/*
 * Screen state that carries only the chosen card position and has no logic.
 */
package spay.payment

class SelectCardPositionEvent(
    val selectedCardPosition: CardPosition,
) : BaseScreenState()
