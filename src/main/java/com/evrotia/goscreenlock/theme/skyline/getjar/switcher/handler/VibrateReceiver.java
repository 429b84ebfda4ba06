package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the vibrate switch only for the vibrate-setting broadcast, and ignores any other
 * action.
 */
final class VibrateReceiver extends BroadcastReceiver
{
  final VibrateHandler _mVibrateHandler;

  VibrateReceiver(VibrateHandler paramVibrateHandler)
  {
    super();
    this._mVibrateHandler = paramVibrateHandler;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if ("android.media.VIBRATE_SETTING_CHANGED".equals(paramIntent.getAction()))
      this._mVibrateHandler.refresh();
  }
}
