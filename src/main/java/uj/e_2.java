package uj;

/** Stands for kotlin.jvm.internal.ClassBasedDeclarationContainer (a KClass's Java class holder). */
public interface e_2 extends kotlin.jvm.internal.ClassBasedDeclarationContainer {
}
