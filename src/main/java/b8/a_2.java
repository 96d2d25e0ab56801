/*
 * Dispatches coroutine blocks by posting them to an Android Handler. Each public construction
 * builds a pair: a non-immediate instance and an immediate twin with the same handler and name.
 * getImmediate() returns that twin, which skips dispatch when the caller is already on the
 * handler's looper.
 */
package b8;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class a_2 extends b_2 {
    private final Handler h;
    private final String i;
    private final boolean j;

    private volatile a_2 _immediate;
    private final a_2 g;

    public a_2(Handler handler, String name) {
        this(handler, name, false);
    }

    /**
     * When immediate is true, _immediate is this and g points to itself. When it is false, one
     * nested call builds the immediate twin, so the recursion stops after one level.
     */
    private a_2(Handler handler, String name, boolean immediate) {
        super(null);
        this.h = handler;
        this.i = name;
        this.j = immediate;
        _immediate = this.j?this:null;

        a_2 immediateContext = this._immediate;
        if(immediateContext == null) {
            immediateContext = new a_2(handler, name, true);
            _immediate = immediateContext;
        }

        this.g = _immediate;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.h.post(block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // A non-immediate dispatcher always posts. An immediate one posts only when the current
        // thread's looper differs from the handler's, and a thread with no looper counts as
        // different.
        return !this.j || Looper.myLooper() != this.h.getLooper();
    }

    @Override
    public a_2 getImmediate() {
        return g;
    }

    @Override
    public boolean equals(Object other) {
        // Equality looks only at handler identity and ignores name and immediacy, so a dispatcher
        // equals its own immediate twin; hashCode matches because it also uses the handler's
        // identity hash.
        return other instanceof a_2 && ((a_2)other).h == this.h;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.h);
    }

    @Override
    public String toString() {
        String result = this.toStringInternalImpl();
        if(result == null) {
            String label;
            if(this.i != null) {
                label = this.i;
            } else {
                label = this.h.toString();
            }

            // Example: the name "Main" gives "Main" or "Main.immediate", and with no name the
            // handler's own toString is used instead.
            result = this.j?label + ".immediate":label;
        }

        return result;
    }

    public a_2(Handler handler, String name, int $mask, DefaultConstructorMarker $constructor_marker) {
        // Bit 2 of the mask marks the name argument as omitted, so the name becomes null.
        this(handler, ($mask & 2) != 0 ? (String)null : name);
    }
}
