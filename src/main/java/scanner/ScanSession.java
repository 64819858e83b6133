package scanner;

/** The frame under analysis: closed once the decoding task completes (ResultCallbackAdapter). */
public interface ScanSession extends ScanResource {
}
