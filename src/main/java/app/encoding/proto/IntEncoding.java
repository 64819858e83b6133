/*
 * Three integer encodings a protobuf field annotation can name.
 */
package app.encoding.proto;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED;

    IntEncoding() {
    }
}
