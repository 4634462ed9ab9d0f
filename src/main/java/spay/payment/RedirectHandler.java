/*
 * Contract for handlers that first report whether they accept a redirect activity, then process it
 * with its request parameters as a suspend-style call.
 */
package spay.payment;

import kotlin.coroutines.Continuation;

import spay.sdk.RedirectActivity;

public interface RedirectHandler {

    boolean canHandle(RedirectActivity activity);

    Object handle(RedirectActivity activity, RedirectRequest requestParameters, Continuation continuation);
}
