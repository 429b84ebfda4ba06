/*
 * Triggers a Bluetooth status rebroadcast for any intent it receives; the handler registers it for
 * adapter state changes and airplane mode changes.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BluetoothReceiver extends BroadcastReceiver
{
  final BluetoothHandler _mBluetoothHandler;

  BluetoothReceiver(BluetoothHandler bluetoothHandler)
  {
    this._mBluetoothHandler = bluetoothHandler;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this._mBluetoothHandler.refresh();
  }
}
