package app.device;

/**
 * Empty abstract class with no members, usable only as a type.
 */
abstract public class ProbeStub {
}
