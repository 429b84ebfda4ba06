/*
 * Tracks battery charge and status and broadcasts them, and has no switch action. On each battery
 * change BatteryReceiver writes batteryLevel and batteryStatus and then calls refresh, which sends
 * both values as extras.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryHandler
  implements SwitchController
{
  private Context _mContext;
  /**
   * Percentage from 0 to 100, or -1 when the level or scale is missing; it stays 0 until the first
   * battery event.
   */
  int batteryLevel;
  int batteryStatus;
  private IntentFilter _mIntentFilter;
  private BroadcastReceiver _mReceiver;

  public BatteryHandler(Context context)
  {
    _mContext = context;
    _mReceiver = new BatteryReceiver(this);
    _mIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    // ACTION_BATTERY_CHANGED is sticky, so the current value is delivered right after
    // registration.
    _mContext.registerReceiver(_mReceiver, _mIntentFilter);
  }

  @Override
  public final void toggle()
  {
  }

  @Override
  public final void refresh()
  {
    Intent intent = new Intent("lustre_switch_battery_change");
    intent.putExtra("STATUS1", this.batteryLevel);
    intent.putExtra("STATUS2", this.batteryStatus);
    _mContext.sendBroadcast(intent);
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
  public final int getType()
  {
    return 16;
  }
}
