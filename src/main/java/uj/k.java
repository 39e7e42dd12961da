package uj;

/** Stands for kotlin.jvm.internal.Lambda under its shrunk name: the base of a lambda class. */
public abstract class k extends kotlin.jvm.internal.Lambda<Object> {
    public k(int arity) {
        super(arity);
    }
}
