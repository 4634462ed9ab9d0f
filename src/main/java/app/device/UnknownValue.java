/*
 * ApiException carrying the given reason, with "-1" and -1 as its other arguments.
 */
package app.device;

public final class UnknownValue extends ApiException {
  public UnknownValue(String reason) {
    super(reason, "-1", -1);
  }
}
