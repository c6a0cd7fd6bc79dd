// Stand-in for the OpenInstall SDK's com.fm.openinstall.listener.AppWakeUpListener, which is not
// served by any registry. Receives the answer of OpenInstall.getWakeUp.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public interface AppWakeUpListener {

    /**
     * appData is null when there is no wake-up data; error then says why.
     */
    void onWakeUpFinish(AppData appData, Error error);
}
