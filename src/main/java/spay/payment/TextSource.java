package spay.payment;

/**
 * Interface that declares two text accessors, getText and text.
 */
public interface TextSource {
    String getText();

    String text();
}
