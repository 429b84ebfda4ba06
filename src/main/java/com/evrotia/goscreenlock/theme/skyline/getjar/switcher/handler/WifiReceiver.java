/*
 * Triggers the owning WifiHandler's refresh when the received intent is a Wi-Fi state change, the
 * only action the handler registers it for.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

final class WifiReceiver extends BroadcastReceiver
{
  final WifiHandler _mWifiHandler;

  WifiReceiver(WifiHandler wifiHandler)
  {
    this._mWifiHandler = wifiHandler;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION))
      this._mWifiHandler.refresh();
  }
}
