// Stand-in for the Alibaba Cloud push SDK's com.alibaba.sdk.android.push.noonesdk.PushServiceFactory,
// which no registry serves. No push service runs in this build, so the device has no push id.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public String getUTDeviceId() {
            // Never registered with a push service, so there is no id to give.
            return null;
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
