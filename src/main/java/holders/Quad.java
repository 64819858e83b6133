/*
 * Untyped slots with no checks; readers such as DismissHandler test each slot's type.
 */
package holders;

/** Four mutable slots: the parts of a popup menu (menu, popup helper, item listener, dismiss listener). */
public final class Quad {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
