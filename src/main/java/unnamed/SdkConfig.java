/*
 * Immutable settings built through Builder: each setter stores one value and returns the same
 * builder, and build copies all four values into a new SdkConfig, so later changes to the builder
 * do not reach configs already built. Fields never set keep Java defaults: false, 0, 0 and null.
 */
package unnamed;

/**
 * Settings of the SDK log hook: on/off, the level range it covers and its tag.
 */
public final class SdkConfig {
    public final boolean enabled;
    /**
     * minLevel and maxLevel are stored as given; no ordering between them is enforced here.
     */
    public final int minLevel;
    public final int maxLevel;
    public final String tag;

    private SdkConfig(Builder builder) {
        enabled = builder.enabled;
        minLevel = builder.minLevel;
        maxLevel = builder.maxLevel;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean enabled;
        private int minLevel;
        private int maxLevel;
        private String tag;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMinLevel(int minLevel) {
            this.minLevel = minLevel;
            return this;
        }

        public Builder setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
