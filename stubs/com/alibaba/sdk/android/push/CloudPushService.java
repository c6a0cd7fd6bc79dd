// Stand-in for the Alibaba Cloud push SDK's com.alibaba.sdk.android.push.CloudPushService, which
// no registry serves. Only the device id query the app makes.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    /**
     * The id the push service registered this device under, or null when it has none.
     */
    String getUTDeviceId();
}
