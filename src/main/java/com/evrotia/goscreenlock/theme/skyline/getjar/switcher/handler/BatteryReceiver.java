package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Converts each battery broadcast into a percentage and status, then pushes them through
 * BatteryHandler.refresh().
 */
final class BatteryReceiver extends BroadcastReceiver
{
  final BatteryHandler _mBatteryHandler;

  BatteryReceiver(BatteryHandler paramBatteryHandler)
  {
    super();
    this._mBatteryHandler = paramBatteryHandler;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    int i = paramIntent.getIntExtra("level", -1);
    int j = paramIntent.getIntExtra("scale", -1);
    this._mBatteryHandler.batteryStatus = paramIntent.getIntExtra("status", -1);
    paramIntent.getIntExtra("health", -1);
    BatteryHandler localBatteryHandler2 = this._mBatteryHandler;
    int k = -1;
    // Reset to -1 first, so a broadcast without usable level or scale reports unknown instead of a
    // stale value.
    localBatteryHandler2.batteryLevel = k;
    if ((i >= 0) && (j > 0))
    {
      BatteryHandler localBatteryHandler3 = this._mBatteryHandler;
      // Integer percentage, truncated. For example, level 45 with scale 50 gives 90. The scale > 0
      // check prevents division by zero.
      int m = i * 100 / j;
      localBatteryHandler3.batteryLevel = m;
    }
    this._mBatteryHandler.refresh();
  }
}
