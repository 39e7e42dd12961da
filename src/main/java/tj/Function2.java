package tj;

/** Stands for kotlin.jvm.functions.Function2 for callers that implement it raw, with real names. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
