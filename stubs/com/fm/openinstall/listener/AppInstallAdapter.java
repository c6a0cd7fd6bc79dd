// Stand-in for the OpenInstall SDK's com.fm.openinstall.listener.AppInstallAdapter, which is not
// served by any registry. Receives the answer of OpenInstall.getInstall.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
