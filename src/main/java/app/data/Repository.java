package app.data;

/**
 * Where a view model publishes its latest result (update, from its background jobs); the value
 * stays until the next update replaces it.
 */
public final class Repository {
    private volatile Object value;

    public final void update(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }
}
