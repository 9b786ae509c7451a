package unnamed;

/**
 * Hook on the SDK's log lines: {@link #intercept(int, String)} returns true to swallow a line.
 */
public abstract class SdkListener {
    protected final SdkConfig config;

    public SdkListener(SdkConfig config) {
        this.config = config;
    }

    public abstract boolean intercept(int level, String msg);
}
