/*
 * Reports Wi-Fi on or off to broadcast listeners and switches Wi-Fi on request. WifiReceiver calls
 * refresh on each Wi-Fi state change, and refresh sends 1 or 0 only for settled states. toggle
 * sends a clickable broadcast, then calls setWifiEnabled with the opposite of the current state.
 * The state change that follows drives the next status broadcast. release unregisters the
 * receiver.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

final class WifiHandler
  implements SwitchController
{
  private Context _mContext;
  private WifiManager _mWifiManager;
  private WifiReceiver _mReceiver;

  public WifiHandler(Context context)
  {
    _mContext = context;
    // May be null where the service is unavailable; toggle and refresh then do nothing.
    _mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    IntentFilter filter = new IntentFilter();
    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    _mReceiver = new WifiReceiver(this);
    context.registerReceiver(_mReceiver, filter);
  }

  @Override
  public final void toggle()
  {
    if ((_mWifiManager != null) && (_mContext != null))
    {
      Intent clickable = new Intent("lustre_failed_wifi_clickable");
      // Sent before the switch is attempted, on every toggle that reaches this point.
      _mContext.sendBroadcast(clickable);
      if (_mWifiManager.isWifiEnabled())
      {
        try
        {
          _mWifiManager.setWifiEnabled(false);
        }
        catch (SecurityException e)
        {
          try
          {
            // Reached when disabling throws SecurityException; listeners get a failure broadcast
            // in place of a state change.
            Intent failed = new Intent("lustre_failed_wifi_change");
            _mContext.sendBroadcast(failed);
          }
          catch (ActivityNotFoundException ignored)
          {
          }
        }
      }
      else
      {
        // Enabling is outside the try, so only a refused disable produces the failure broadcast.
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
      Intent intent = new Intent("lustre_switch_wifi_change");
      int state = _mWifiManager.getWifiState();
      // Enabled reports 1. Disabled and unknown report 0; enabling and disabling report nothing.
      if (state == WifiManager.WIFI_STATE_ENABLED)
      {
        intent.putExtra("STATUS1", 1);
        _mContext.sendBroadcast(intent);
      }
      else if ((state == WifiManager.WIFI_STATE_DISABLED) || (state == WifiManager.WIFI_STATE_UNKNOWN))
      {
        intent.putExtra("STATUS1", 0);
        _mContext.sendBroadcast(intent);
      }
    }
  }

  @Override
  public final int getType()
  {
    return 21;
  }
}
