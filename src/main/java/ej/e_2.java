package ej;

/** Stands for kotlin.Lazy under its shrunk name: a value computed on first getValue(). */
public interface e_2<T> extends kotlin.Lazy<T> {
}
