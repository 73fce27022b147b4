/* Stand-in for Google Identity's GetSignInIntentRequest: the server client id the app names. */
package com.google.android.gms.auth.api.identity;

public final class GetSignInIntentRequest {
    private GetSignInIntentRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setServerClientId(String serverClientId) {
            return this;
        }

        public GetSignInIntentRequest build() {
            return new GetSignInIntentRequest();
        }
    }
}
