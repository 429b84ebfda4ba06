package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Relays Wi-Fi state broadcasts to WifiHandler.refresh().
 */
final class WifiReceiver extends BroadcastReceiver
{
  final WifiHandler _mWifiHandler;

  WifiReceiver(WifiHandler paramWifiHandler)
  {
    super();
    this._mWifiHandler = paramWifiHandler;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Either an identity match or an equals() match on the action triggers the refresh.
    if ((paramIntent.getAction() == "android.net.wifi.WIFI_STATE_CHANGED")
        || (paramIntent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED")))
      this._mWifiHandler.refresh();
  }
}
