/*
 * Holds one shared a_2 built with argument 2 as the default configuration.
 */
package app.encoding.proto;

import E3.b_2;

import F3.a_2;

public abstract class ProtobufConfig implements b_2 {
    public static final a_2 defaultConfig = new a_2(2);
}
