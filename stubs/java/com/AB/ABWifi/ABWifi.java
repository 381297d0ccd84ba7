// Stand-in for the Basic4Android ABWifi library (com.AB.ABWifi.ABWifi): the current Wi-Fi connection read from
// Android's WifiManager.
package com.AB.ABWifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import anywheresoftware.b4a.BA;

public class ABWifi {
    private WifiInfo info;

    public static class ABWifiInfo {
        public String MacAddress;
    }

    /** Reads the connection info; false when Wi-Fi is off or unavailable. */
    public boolean ABLoadWifi(BA ba) {
        WifiManager wm = (WifiManager) ba.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        info = wm != null && wm.isWifiEnabled() ? wm.getConnectionInfo() : null;
        return info != null;
    }

    public ABWifiInfo ABGetCurrentWifiInfo() {
        ABWifiInfo w = new ABWifiInfo();
        w.MacAddress = info == null ? null : info.getMacAddress();
        return w;
    }
}
