/*
 * Base for components that count themselves in their AppContext when built and must be initialized
 * once before checkInitialized lets them be used.
 */
package measurement;

public abstract class ComponentBase extends BaseComponent {
    
    public boolean initialized;
    
    public ComponentBase(AppContext app) {
        super(app);
        ((AppContext) this.app).componentCount++;
    }
    
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
    
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Only a false result marks the component initialized and bumps initializedCount; after
        // true, checkInitialized keeps throwing and initialize may be called again.
        if (!onInitialize()) {
            ((AppContext) this.app).initializedCount.incrementAndGet();
            initialized = true;
        }
    }
    
    public abstract boolean onInitialize();
    
}
