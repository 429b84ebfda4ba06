package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * Bluetooth switch. STATUS1 is 1 for on, 0 for off, and 2 for unavailable, meaning airplane mode
 * before API 11.
 */
final class BluetoothHandler
  implements SwitchController
{
  private Context _mContext;
  private BluetoothAdapter _mBluetoothAdapter;
  private BluetoothReceiver _mReceiver;

  public BluetoothHandler(Context context)
  {
    _mContext = context;
    Log.i("BlueToothHandler", new StringBuilder()
      .append("context is ")
      .append(_mContext == null ? "null" : "no null")
      .toString());
    // Null on devices without Bluetooth. toggle() then does nothing, and refresh() broadcasts only
    // through the airplane check.
    _mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    // Airplane mode is registered too, because it changes whether the switch reports unavailable.
    localIntentFilter.addAction("android.intent.action.AIRPLANE_MODE");
    this._mReceiver = new BluetoothReceiver(this);
    context.registerReceiver(this._mReceiver, localIntentFilter);
  }

  @Override
  public final void toggle()
  {
    if (_mBluetoothAdapter != null)
    {
      Intent localIntent = new Intent("lustre_failed_bluth_clickable");
      _mContext.sendBroadcast(localIntent);
      int i = btGetState();
      // On or turning on (1) disables. Off or turning off (0) enables.
      if (i == 1)
      {
        try
        {
          _mBluetoothAdapter.disable();
        }
        catch (SecurityException localSecurityException)
        {
          try
          {
            Intent localIntent3 = new Intent("lustre_failed_bluth_change");
            _mContext.sendBroadcast(localIntent3);
          }
          catch (ActivityNotFoundException localActivityNotFoundException)
          {
          }
        }
      }
      else if (i == 0)
      {
        _mBluetoothAdapter.enable();
      }
      else
      {
        Intent localIntent2 = new Intent("lustre_switch_blue_tooth_change");
        int j = -1;
        if ((Settings.System.getInt(_mContext.getContentResolver(), "airplane_mode_on", 0) == 1) && (Build.VERSION.SDK_INT < 11))
          j = -2;
        else if (_mBluetoothAdapter != null)
          j = _mBluetoothAdapter.getState();
        switch (j)
        {
        case -2:
        case -1:
          localIntent2.putExtra("STATUS1", 2);
          _mContext.sendBroadcast(localIntent2);
          break;
        case 10:
          localIntent2.putExtra("STATUS1", 0);
          _mContext.sendBroadcast(localIntent2);
          break;
        case 12:
          localIntent2.putExtra("STATUS1", 1);
          _mContext.sendBroadcast(localIntent2);
          break;
        default:
          break;
        }
      }
    }
  }

  @Override
  public final void refresh()
  {
    Intent localIntent1 = new Intent("lustre_switch_blue_tooth_change");
    int i = -1;
    if ((Settings.System.getInt(_mContext.getContentResolver(), "airplane_mode_on", 0) == 1) && (Build.VERSION.SDK_INT < 11))
      i = -2;
    else if (_mBluetoothAdapter != null)
      i = _mBluetoothAdapter.getState();
    // Turning on (11) and turning off (13) fall to default and send nothing, so listeners keep the
    // last value until the final state.
    switch (i)
    {
    case -2:
    case -1:
      localIntent1.putExtra("STATUS1", 2);
      _mContext.sendBroadcast(localIntent1);
      break;
    case 10:
      localIntent1.putExtra("STATUS1", 0);
      _mContext.sendBroadcast(localIntent1);
      break;
    case 12:
      localIntent1.putExtra("STATUS1", 1);
      _mContext.sendBroadcast(localIntent1);
      break;
    default:
      break;
    }
  }

  @Override
  public final void release()
  {
    if (_mReceiver != null)
    {
      // Nulled so that a second release() does not unregister again.
      _mContext.unregisterReceiver(_mReceiver);
      _mReceiver = null;
    }
  }

  // -1: no adapter, -2: airplane mode on before API 11, 1: on or turning on, 0: otherwise
  private int btGetState()
  {
    int i;
    if (_mBluetoothAdapter == null)
    {
      i = -1;
    }
    else if ((Build.VERSION.SDK_INT < 11) && (Settings.System.getInt(_mContext.getContentResolver(), "airplane_mode_on", 0) == 1))
    {
      i = -2;
    }
    else
    {
      int j = _mBluetoothAdapter.getState();
      // Turning on (11) is grouped with on, so a second tap during start-up disables.
      if ((j == 12) || (j == 11))
        i = 1;
      else
        i = 0;
    }
    return i;
  }

  @Override
  public final int getType()
  {
    return 15;
  }
}
