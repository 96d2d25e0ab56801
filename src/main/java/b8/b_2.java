package b8;

import a8.c1_2;

import r7.g_2;

public abstract class b_2 extends c1_2 {
    private b_2() {
    }

    /**
     * The marker is ignored. This is the only constructor subclasses can reach.
     */
    public b_2(g_2 $constructor_marker) {
        this();
    }
}
