// Plain stand-in for Account Kit's AccountKitConfiguration (a phone sign-in service that has been shut
// down): takes the settings of the sign-in screen; the stand-in's screen asks for the number alone.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public final class AccountKitConfiguration implements Serializable {
    private AccountKitConfiguration() {
    }

    public static class AccountKitConfigurationBuilder {
        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        }

        public AccountKitConfigurationBuilder setSMSWhitelist(String[] smsWhitelist) {
            return this;
        }

        public AccountKitConfigurationBuilder setDefaultCountryCode(String defaultCountryCode) {
            return this;
        }

        public AccountKitConfigurationBuilder setUIManager(UIManager uiManager) {
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration();
        }
    }
}
