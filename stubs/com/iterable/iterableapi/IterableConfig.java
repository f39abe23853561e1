// Stand-in for Iterable's Android SDK (not served): the settings given to IterableApi.initialize.
package com.iterable.iterableapi;

public class IterableConfig {
    public final String pushIntegrationName;
    public final String[] allowedProtocols;
    public final boolean autoPushRegistration;
    public final double inAppDisplayInterval;
    public final int logLevel;
    public final boolean useInMemoryStorageForInApps;

    private IterableConfig(Builder builder) {
        pushIntegrationName = builder.pushIntegrationName;
        allowedProtocols = builder.allowedProtocols;
        autoPushRegistration = builder.autoPushRegistration;
        inAppDisplayInterval = builder.inAppDisplayInterval;
        logLevel = builder.logLevel;
        useInMemoryStorageForInApps = builder.useInMemoryStorageForInApps;
    }

    /**
     * Holds only these six settings; the SDK's builder also takes handlers, such as setUrlHandler
     * and setCustomActionHandler, which this one lacks.
     */
    public static class Builder {
        private String pushIntegrationName;
        private String[] allowedProtocols = new String[0];
        private boolean autoPushRegistration = true;
        private double inAppDisplayInterval = 30.0;
        private int logLevel = android.util.Log.ERROR;
        private boolean useInMemoryStorageForInApps;

        public Builder setPushIntegrationName(String pushIntegrationName) {
            this.pushIntegrationName = pushIntegrationName;
            return this;
        }

        public Builder setAllowedProtocols(String[] allowedProtocols) {
            this.allowedProtocols = allowedProtocols;
            return this;
        }

        public Builder setAutoPushRegistration(boolean autoPushRegistration) {
            this.autoPushRegistration = autoPushRegistration;
            return this;
        }

        public Builder setInAppDisplayInterval(double inAppDisplayInterval) {
            this.inAppDisplayInterval = inAppDisplayInterval;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setUseInMemoryStorageForInApps(boolean useInMemoryStorageForInApps) {
            this.useInMemoryStorageForInApps = useInMemoryStorageForInApps;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
