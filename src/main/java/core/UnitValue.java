package core;

/**
 * Stands for kotlin.Unit (the value of a body with nothing to return) for callers that name it
 * UnitValue. INSTANCE is the instance.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
