package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Vibrate switch driven by AudioManager. Vibrate counts as on if either the ringer or the
 * notification vibrate setting is on.
 */
final class VibrateHandler
  implements SwitchController
{
  private Context _mContext;
  private AudioManager _mAudioManager;
  private IntentFilter _mIntentFilter;
  private VibrateReceiver _mReceiver;

  public VibrateHandler(Context context)
  {
    _mContext = context;
    _mAudioManager = ((AudioManager)context.getSystemService("audio"));
    _mReceiver = new VibrateReceiver(this);
    _mIntentFilter = new IntentFilter();
    _mIntentFilter.addAction("android.media.VIBRATE_SETTING_CHANGED");
    context.registerReceiver(_mReceiver, _mIntentFilter);
  }

  private boolean isVibrateOn()
  {
    // Type 1 is notification and type 0 is ringer. A value of 1 means on.
    return (_mAudioManager.getVibrateSetting(1) == 1) || (_mAudioManager.getVibrateSetting(0) == 1);
  }

  @Override
  public final void toggle()
  {
    int i = _mAudioManager.getRingerMode();
    // Silent mode (0) turns vibrate on for both types and moves to vibrate mode (1).
    if (i == 0)
    {
      _mAudioManager.setVibrateSetting(1, 1);
      _mAudioManager.setVibrateSetting(0, 1);
      _mAudioManager.setRingerMode(1);
    }
    else if (i == 1)
    {
      // Vibrate mode turns both settings off and drops to silent.
      _mAudioManager.setVibrateSetting(1, 0);
      _mAudioManager.setVibrateSetting(0, 0);
      _mAudioManager.setRingerMode(0);
    }
    else if (!isVibrateOn())
    {
      _mAudioManager.setVibrateSetting(1, 1);
      _mAudioManager.setVibrateSetting(0, 1);
    }
    else
    {
      _mAudioManager.setVibrateSetting(1, 0);
      _mAudioManager.setVibrateSetting(0, 0);
    }
  }

  @Override
  public final void refresh()
  {
    Intent localIntent = new Intent("lustre_switch_vibrate_change");
    if (isVibrateOn())
      localIntent.putExtra("STATUS1", 1);
    else
      localIntent.putExtra("STATUS1", 0);
    _mContext.sendBroadcast(localIntent);
  }

  @Override
  public final void release()
  {
    if (_mReceiver != null)
    {
      // Nulled after unregistering, because unregistering the same receiver twice throws.
      _mContext.unregisterReceiver(_mReceiver);
      _mReceiver = null;
    }
  }

  @Override
  public final int getType()
  {
    return 6;
  }
}
