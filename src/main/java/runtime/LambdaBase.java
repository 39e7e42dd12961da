package runtime;

/** Stands for kotlin.jvm.internal.Lambda for callers that name it LambdaBase (see uj.k). */
public abstract class LambdaBase extends uj.k {
    public LambdaBase(int arity) {
        super(arity);
    }
}
