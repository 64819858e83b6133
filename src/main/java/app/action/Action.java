/*
 * Abstract unit of work with fixed priority and limit values, run by execute on a c.
 */
package app.action;

import K0.c;

public abstract class Action {

    public final int priority;
    public final int limit;

    public Action(int priority, int limit) {
        this.priority = priority;
        this.limit = limit;
    }

    public abstract void execute(c database);
}
