/*
 * Converts any object into an ErrorEntity through its single method.
 */
package spay.payment;

import spay.sdk.domain.model.response.ErrorEntity;

public interface ErrorMapper {
    ErrorEntity toErrorEntity(Object obj);
}
