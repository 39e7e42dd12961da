/*
 * Wraps a one-argument function so it can be registered as an androidx.lifecycle.l0_2 observer, as
 * FileSearchFragment does for each SearchResultsConsumer. Every value passed to b is forwarded to
 * the wrapped function, and a() exposes that function so equality and hashing rest on it alone.
 * Every branch of every switch does the same thing, so kind never changes behaviour. Two observers
 * with different kinds but the same function compare equal.
 */
package app.filechooser;

public class FunctionObserver implements androidx.lifecycle.l0_2, uj.g_2 {

    /**
     * Stored and read only by the switches, whose branches are all alike.
     */
    public final int kind;
    /**
     * The function every observed value is forwarded to, and the sole basis for equals and
     * hashCode.
     */
    public final tj.l_2 function;

    public FunctionObserver(kotlin.jvm.functions.Function1 consumer1, int kind) {
        this.kind = kind;
        // A consumer that already implements tj.l_2 is kept as is. Any other consumer is wrapped
        // in a method reference to its invoke, so calls to b reach invoke.
        this.function = consumer1 instanceof tj.l_2 ? (tj.l_2) consumer1 : consumer1::invoke;
    }

    /**
     * Returns the wrapped function. equals reads this value from the other object, so any observer
     * that exposes the same function through a() matches.
     */
    @Override
    public final ej.c_2 a() {
        switch (kind) {
            case 0:
                return function;
            case 1:
                return function;
            case 2:
                return function;
            case 3:
                return function;
            case 4:
                return function;
            case 5:
                return function;
            case 6:
                return function;
            case 7:
                return function;
            case 8:
                return function;
            default:
                return this.function;
        }
    }

    /**
     * Forwards each observed value unchanged and drops the function's return value.
     */
    @Override
    public final void b(Object obj) {
        switch (kind) {
            case 0:
                this.function.b(obj);
                return;
            case 1:
                this.function.b(obj);
                return;
            case 2:
                this.function.b(obj);
                return;
            case 3:
                this.function.b(obj);
                return;
            case 4:
                this.function.b(obj);
                return;
            case 5:
                this.function.b(obj);
                return;
            case 6:
                this.function.b(obj);
                return;
            case 7:
                this.function.b(obj);
                return;
            case 8:
                this.function.b(obj);
                return;
            default:
                this.function.b(obj);
                return;
        }
    }

    /**
     * Another object counts as equal only if it implements both l0_2 and uj.g_2 and its a() equals
     * this function; null and plain observers give false.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                boolean equals = false;
                // For example, two FunctionObservers wrapping the same SearchResultsConsumer
                // instance are equal whatever their kinds, because only the functions are
                // compared.
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals = function.equals(((uj.g_2) obj).a());
                }
                return equals;
            case 1:
                boolean equals2 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals2 = function.equals(((uj.g_2) obj).a());
                }
                return equals2;
            case 2:
                boolean equals3 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals3 = function.equals(((uj.g_2) obj).a());
                }
                return equals3;
            case 3:
                boolean equals4 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals4 = function.equals(((uj.g_2) obj).a());
                }
                return equals4;
            case 4:
                boolean equals5 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals5 = function.equals(((uj.g_2) obj).a());
                }
                return equals5;
            case 5:
                boolean equals6 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals6 = function.equals(((uj.g_2) obj).a());
                }
                return equals6;
            case 6:
                boolean equals7 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals7 = function.equals(((uj.g_2) obj).a());
                }
                return equals7;
            case 7:
                boolean equals8 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals8 = function.equals(((uj.g_2) obj).a());
                }
                return equals8;
            case 8:
                boolean equals9 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals9 = function.equals(((uj.g_2) obj).a());
                }
                return equals9;
            default:
                boolean equals10 = false;
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    equals10 = function.equals(((uj.g_2) obj).a());
                }
                return equals10;
        }
    }

    /**
     * Hashes the wrapped function alone, which matches equals in also ignoring kind.
     */
    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            case 3:
                return function.hashCode();
            case 4:
                return function.hashCode();
            case 5:
                return function.hashCode();
            case 6:
                return function.hashCode();
            case 7:
                return function.hashCode();
            case 8:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
