// Stand-in for the Huawei update SDK's description of a new version, as the store (here a test)
// hands it.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private int devType_;

    public void setDevType_(int devType) {
        devType_ = devType;
    }
}
