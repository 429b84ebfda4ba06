/*
 * Reports whether vibration is on and changes the vibrate settings on request. refresh broadcasts
 * 1 if either notification or ringer vibration is on, else 0, and VibrateReceiver calls it
 * whenever a vibrate setting changes. What toggle does depends on the ringer mode: in silent and
 * vibrate modes it switches the ringer mode as well as both vibrate settings. release unregisters
 * the receiver.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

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
    _mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    _mReceiver = new VibrateReceiver(this);
    _mIntentFilter = new IntentFilter();
    _mIntentFilter.addAction(AudioManager.VIBRATE_SETTING_CHANGED_ACTION);
    // Only vibrate-setting changes are registered, so a change to the ringer mode alone does not
    // trigger refresh.
    context.registerReceiver(_mReceiver, _mIntentFilter);
  }

  private boolean isVibrateOn()
  {
    // Either type being on is enough, so a device with only ringer vibration on still reports 1.
    return (_mAudioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_ON)
        || (_mAudioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON);
  }

  @Override
  public final void toggle()
  {
    int ringerMode = _mAudioManager.getRingerMode();
    // Silent mode turns vibrate on for both types and moves to vibrate mode.
    if (ringerMode == AudioManager.RINGER_MODE_SILENT)
    {
      _mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
      _mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
      _mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }
    else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE)
    {
      _mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
      _mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
      _mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }
    else if (!isVibrateOn())
    {
      _mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
      _mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
    }
    else
    {
      _mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
      _mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
    }
  }

  @Override
  public final void refresh()
  {
    Intent intent = new Intent("lustre_switch_vibrate_change");
    if (isVibrateOn())
      intent.putExtra("STATUS1", 1);
    else
      intent.putExtra("STATUS1", 0);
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
    return 6;
  }
}
