package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi switch. It reports through broadcasts instead of return values, including a broadcast when
 * disabling is refused.
 */
final class WifiHandler
  implements SwitchController
{
  private Context _mContext;
  private WifiManager _mWifiManager;
  private WifiReceiver _mReceiver;

  public WifiHandler(Context paramContext)
  {
    _mContext = paramContext;
    _mWifiManager = ((WifiManager)paramContext.getSystemService("wifi"));
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
    _mReceiver = new WifiReceiver(this);
    paramContext.registerReceiver(_mReceiver, localIntentFilter);
  }

  @Override
  public final void toggle()
  {
    if ((_mWifiManager != null) && (_mContext != null))
    {
      // Sent before any state change, on every toggle.
      Intent localIntent = new Intent("lustre_failed_wifi_clickable");
      _mContext.sendBroadcast(localIntent);
      if (_mWifiManager.isWifiEnabled())
      {
        try
        {
          _mWifiManager.setWifiEnabled(false);
        }
        catch (SecurityException localSecurityException)
        {
          try
          {
            Intent localIntent2 = new Intent("lustre_failed_wifi_change");
            _mContext.sendBroadcast(localIntent2);
          }
          catch (ActivityNotFoundException localActivityNotFoundException)
          {
          }
        }
      }
      else
      {
        _mWifiManager.setWifiEnabled(true);
      }
    }
  }

  @Override
  public final void release()
  {
    if (_mReceiver != null)
    {
      _mContext.unregisterReceiver(_mReceiver);
      _mReceiver = null;
    }
  }

  @Override
  public final void refresh()
  {
    if ((_mWifiManager != null) && (_mContext != null))
    {
      Intent localIntent = new Intent("lustre_switch_wifi_change");
      int i = _mWifiManager.getWifiState();
      // Enabled (3) reports 1. Disabled (1) and unknown (4) report 0.
      if (i == 3)
      {
        localIntent.putExtra("STATUS1", 1);
        _mContext.sendBroadcast(localIntent);
      }
      else if ((i == 1) || (i == 4))
      {
        localIntent.putExtra("STATUS1", 0);
        _mContext.sendBroadcast(localIntent);
      }
    }
  }

  @Override
  public final int getType()
  {
    return 21;
  }
}
