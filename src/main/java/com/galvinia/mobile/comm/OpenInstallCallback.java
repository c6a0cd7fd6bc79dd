/*
 * Handles the response to an install-channel submission sent from the location listener, sharing
 * state with the StartupTasks that sent it. A failure clears the owner's in-flight flag and, while
 * fewer than three retries were made, schedules commitOpenInstall again after one second. A
 * success marks the submission done in preferences only when a location was found and the params
 * carry a non-empty address.
 */
package com.galvinia.mobile.comm;

import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.entity.common.RequestParamsInstall;

class OpenInstallCallback extends ResponseObserver<String> {

  final AppService.StartupTasks owner;
  final RequestParamsInstall params;

  OpenInstallCallback(AppService.StartupTasks owner, RequestParamsInstall params) {
    this.owner = owner;
    this.params = params;
  }

  @Override
  protected void showToast(String message) {
    owner.openInstallCommitting = false;
    // 重试3次
    if (owner.openInstallRetries < 3) {
      owner.handler.postDelayed(() -> {
        owner.commitOpenInstall();
        owner.openInstallRetries++;
      }, 1000);
    }

  }

  @Override
  protected void onResponse(Response<String> response) {
    super.onResponse(response);
    owner.openInstallCommitting = false;
    // The owner's location listener sets locationFound before this request is sent, so it reflects
    // this submission's fix.
    if (!owner.locationFound) return;
    if (params == null || !ListUtils.isNotEmpty(params.address)) {
      return;
    }
    LogUtils.log("OpenInstall回调参数提交成功 定位成功");
    owner.prefs.putValue("commitOpenInstallData", true);
  }
}
