package ej;

/** Stands for kotlin.Function, the marker every Kotlin function type carries. */
public interface c_2<R> extends kotlin.Function<R> {
}
