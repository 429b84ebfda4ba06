/*
 * Reports the Bluetooth adapter state to broadcast listeners and turns the adapter on or off on
 * request. BluetoothReceiver calls refresh on every adapter state change or airplane mode change.
 * refresh maps the state to 0 for off, 1 for on, or 2 for no adapter or airplane mode before API
 * 11. toggle uses btGetState to choose enable or disable and leaves the status broadcast to the
 * state-change event that follows. release unregisters the receiver.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

final class BluetoothHandler
  implements SwitchController
{
  private Context _mContext;
  private BluetoothAdapter _mBluetoothAdapter;
  private BluetoothReceiver _mReceiver;

  public BluetoothHandler(Context context)
  {
    _mContext = context;
    Log.i("BlueToothHandler", "context is " + (_mContext == null ? "null" : "no null"));
    // Null on a device without Bluetooth; toggle then does nothing and refresh reports 2.
    _mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    // Airplane mode changes are watched because refresh reports 2 while airplane mode is on before
    // API 11.
    filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    this._mReceiver = new BluetoothReceiver(this);
    context.registerReceiver(this._mReceiver, filter);
  }

  @Override
  public final void toggle()
  {
    if (_mBluetoothAdapter != null)
    {
      // Sent before any state change, on every toggle where an adapter is present.
      Intent clickable = new Intent("lustre_failed_bluth_clickable");
      _mContext.sendBroadcast(clickable);
      int state = btGetState();
      if (state == 1)
      {
        try
        {
          _mBluetoothAdapter.disable();
        }
        catch (SecurityException e)
        {
          try
          {
            // Reached when disable throws SecurityException; listeners get a failure broadcast in
            // place of a state change.
            Intent failed = new Intent("lustre_failed_bluth_change");
            _mContext.sendBroadcast(failed);
          }
          catch (ActivityNotFoundException ignored)
          {
          }
        }
      }
      else if (state == 0)
      {
        _mBluetoothAdapter.enable();
      }
      else
      {
        // The adapter is non-null here, so this branch is reached only for airplane mode before
        // API 11; it rebroadcasts the current status, which in that case is 2.
        Intent intent = new Intent("lustre_switch_blue_tooth_change");
        int adapterState = -1;
        if ((Settings.System.getInt(_mContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB))
          adapterState = -2;
        else if (_mBluetoothAdapter != null)
          adapterState = _mBluetoothAdapter.getState();
        switch (adapterState)
        {
        case -2:
        case -1:
          intent.putExtra("STATUS1", 2);
          _mContext.sendBroadcast(intent);
          break;
        case BluetoothAdapter.STATE_OFF:
          intent.putExtra("STATUS1", 0);
          _mContext.sendBroadcast(intent);
          break;
        case BluetoothAdapter.STATE_ON:
          intent.putExtra("STATUS1", 1);
          _mContext.sendBroadcast(intent);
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
    Intent intent = new Intent("lustre_switch_blue_tooth_change");
    int state = -1;
    // The airplane check comes first, so before API 11 airplane mode reports 2 even while the
    // adapter is on.
    if ((Settings.System.getInt(_mContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB))
      state = -2;
    else if (_mBluetoothAdapter != null)
      state = _mBluetoothAdapter.getState();
    // Turning on and turning off fall to default and send nothing, so listeners keep the last
    // value until the final state.
    switch (state)
    {
    case -2:
    case -1:
      intent.putExtra("STATUS1", 2);
      _mContext.sendBroadcast(intent);
      break;
    case BluetoothAdapter.STATE_OFF:
      intent.putExtra("STATUS1", 0);
      _mContext.sendBroadcast(intent);
      break;
    case BluetoothAdapter.STATE_ON:
      intent.putExtra("STATUS1", 1);
      _mContext.sendBroadcast(intent);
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
      _mContext.unregisterReceiver(_mReceiver);
      _mReceiver = null;
    }
  }

  // -1: no adapter, -2: airplane mode on before API 11, 1: on or turning on, 0: otherwise
  private int btGetState()
  {
    int state;
    if (_mBluetoothAdapter == null)
    {
      state = -1;
    }
    else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) && (Settings.System.getInt(_mContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1))
    {
      state = -2;
    }
    else
    {
      int adapterState = _mBluetoothAdapter.getState();
      // Turning on is grouped with on, so a second tap during start-up disables.
      if ((adapterState == BluetoothAdapter.STATE_ON) || (adapterState == BluetoothAdapter.STATE_TURNING_ON))
        state = 1;
      else
        state = 0;
    }
    return state;
  }

  @Override
  public final int getType()
  {
    return 15;
  }
}
