package spay.payment;

import spay.sdk.RedirectActivity;

public interface RedirectHandler {

    boolean canHandle(RedirectActivity activity);

    Object handle(RedirectActivity activity, RedirectRequest requestParameters, h8.c_2 continuation);
}
