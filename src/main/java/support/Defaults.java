/*
 * Holds one shared DefaultValue instance, created when the class loads.
 */
package support;

public abstract class Defaults {
    public static final DefaultValue DEFAULT = new DefaultValue();
}
