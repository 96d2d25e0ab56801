/*
 * Abstract base linking the handler dispatchers to MainCoroutineDispatcher, reachable only through
 * the marker constructor.
 */
package b8;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class b_2 extends MainCoroutineDispatcher {
    private b_2() {
    }

    public b_2(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
