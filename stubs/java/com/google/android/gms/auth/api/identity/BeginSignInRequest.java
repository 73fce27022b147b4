/* Stand-in for Google Identity's BeginSignInRequest: the One Tap options the app sets. */
package com.google.android.gms.auth.api.identity;

public final class BeginSignInRequest {
    private BeginSignInRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Ignores the options; Google Identity keeps them in the request.
         */
        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest();
        }
    }

    public static final class GoogleIdTokenRequestOptions {
        private GoogleIdTokenRequestOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Ignores the value; Google Identity keeps it.
             */
            public Builder setSupported(boolean supported) {
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions();
            }
        }
    }
}
