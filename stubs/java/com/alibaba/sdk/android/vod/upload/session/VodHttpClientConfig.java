/* Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload.session): retries and timeouts of the upload. */
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    public int maxRetryCount, connectionTimeout, socketTimeout;

    public static class Builder {
        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setMaxRetryCount(int maxRetryCount) {
            config.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            config.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            config.socketTimeout = socketTimeout;
            return this;
        }

        public VodHttpClientConfig build() {
            return config;
        }
    }
}
