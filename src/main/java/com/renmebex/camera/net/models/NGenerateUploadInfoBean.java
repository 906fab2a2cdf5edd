/*
 * Reply that carries temporary upload credentials: an access key pair, a security token with its
 * expiration, a request id and a template group id. The fields are private and have getters only,
 * so their values can only come from deserialization.
 */
package com.renmebex.camera.net.models;

public class NGenerateUploadInfoBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * The expiration is kept as the raw string. Nothing in this class parses it or checks it
         * against the clock.
         */
        private String expiration;
        private String requestId;
        private String templateGroupId;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getTemplateGroupId() {
            return templateGroupId;
        }
    }
}
