/*
 * Calls the owning VibrateHandler's refresh only for vibrate-setting change intents and ignores
 * intents with any other action.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class VibrateReceiver extends BroadcastReceiver
{
  final VibrateHandler _mVibrateHandler;

  VibrateReceiver(VibrateHandler vibrateHandler)
  {
    this._mVibrateHandler = vibrateHandler;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (AudioManager.VIBRATE_SETTING_CHANGED_ACTION.equals(intent.getAction()))
      this._mVibrateHandler.refresh();
  }
}
