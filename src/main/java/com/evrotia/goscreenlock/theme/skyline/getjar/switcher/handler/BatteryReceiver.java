/*
 * Converts each battery-changed intent into a percentage and a status on the owning
 * BatteryHandler, then has it broadcast them.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver
{
  final BatteryHandler _mBatteryHandler;

  BatteryReceiver(BatteryHandler batteryHandler)
  {
    this._mBatteryHandler = batteryHandler;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    this._mBatteryHandler.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    this._mBatteryHandler.batteryLevel = -1;
    // Both extras default to -1, and a missing value or a zero scale keeps the level at -1 without
    // dividing. Example: level 45 with scale 50 gives 45 * 100 / 50 = 90.
    if ((level >= 0) && (scale > 0))
    {
      this._mBatteryHandler.batteryLevel = level * 100 / scale;
    }
    this._mBatteryHandler.refresh();
  }
}
