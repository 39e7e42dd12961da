/*
 * A three-argument callback bound to a ClickListener: e takes its third argument as the
 * continuation of a new instance, runs that copy's n, and returns ej.x_2.a.
 */
package app.paging;

public final class ErrorHandlerLambda extends lj.i_2 implements tj.q_2 {
    public final ClickListener owner;

    public ErrorHandlerLambda(ClickListener clickListener, jj.d_2 continuation) {
        super(3, continuation);
        this.owner = clickListener;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        ErrorHandlerLambda errorHandlerLambda = new ErrorHandlerLambda(this.owner, (jj.d_2) obj3);
        ej.x_2 unitValue = ej.x_2.a;
        errorHandlerLambda.n(unitValue);
        return unitValue;
    }

    @Override
    public final Object n(Object obj) {
        g8.s_2.B(obj);
        this.owner.getClass();
        return ej.x_2.a;
    }
}
