// Stand-in for the OpenInstall SDK's com.fm.openinstall.model.AppData, which is not served by any
// registry. The channel code and the custom parameters (a JSON text) carried by an install or
// wake-up link.
package com.fm.openinstall.model;

public class AppData {

    public String channel;
    public String data;

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel=" + channel + ", data=" + data + "}";
    }
}
