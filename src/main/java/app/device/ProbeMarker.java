package app.device;

/**
 * Empty interface with no methods, so implementing it adds only a type.
 */
public interface ProbeMarker {

}
