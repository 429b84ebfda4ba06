/*
 * Passes each received broadcast's context, but not the intent, to
 * SwitchHandlerController.handleBroadcast, together with the controller it was built for.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ControllerReceiver extends BroadcastReceiver
{
  final SwitchHandlerController _mController;

  ControllerReceiver(SwitchHandlerController controller)
  {
    this._mController = controller;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    SwitchHandlerController.handleBroadcast(this._mController, context);
  }
}
