package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ignores the action and forwards every received intent to the controller's static handler.
 */
final class ControllerReceiver extends BroadcastReceiver
{
  final SwitchHandlerController _mController;

  ControllerReceiver(SwitchHandlerController paramController)
  {
    super();
    this._mController = paramController;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    SwitchHandlerController.handleBroadcast(this._mController, paramContext);
  }
}
