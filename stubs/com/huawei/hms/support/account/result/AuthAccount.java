// Stand-in for the Huawei account kit's signed-in account, as the service (here a test) hands it.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String displayName;

    public AuthAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
