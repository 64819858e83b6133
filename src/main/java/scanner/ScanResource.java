/*
 * One method, close, for the scanner to call once it is done.
 */
package scanner;

/** Something the scanner holds open while a frame is analysed; closing it releases the frame. */
public interface ScanResource {
    void close();
}
