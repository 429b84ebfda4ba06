package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.Context;
import android.content.IntentFilter;

/**
 * The way in to the quick switches: one handler of each kind. A REFRESH_ACTION broadcast makes
 * every switch report its state; a switch is toggled by its type.
 */
public final class SwitchHandlerController
{
  public static final String REFRESH_ACTION = "lustre_switch_refresh";

  private final Context _mContext;
  private final SwitchController[] _mHandlers;
  private ControllerReceiver _mReceiver;

  public SwitchHandlerController(Context paramContext)
  {
    _mContext = paramContext;
    _mHandlers = new SwitchController[] {
        new WifiHandler(paramContext), new BluetoothHandler(paramContext),
        new VibrateHandler(paramContext), new RotationHandler(paramContext),
        new AutoSyncHandler(paramContext), new ScreenTimeoutHandler(paramContext),
        new BatteryHandler(paramContext) };
    _mReceiver = new ControllerReceiver(this);
    paramContext.registerReceiver(_mReceiver, new IntentFilter(REFRESH_ACTION));
  }

  static void handleBroadcast(SwitchHandlerController paramController, Context paramContext)
  {
    for (SwitchController handler : paramController._mHandlers)
      handler.refresh();
  }

  /** Toggles the switch whose getType() is paramType; another type changes nothing. */
  public final void toggle(int paramType)
  {
    for (SwitchController handler : _mHandlers)
      if (handler.getType() == paramType)
        handler.toggle();
  }

  public final void release()
  {
    for (SwitchController handler : _mHandlers)
      handler.release();
    if (_mReceiver != null)
    {
      _mContext.unregisterReceiver(_mReceiver);
      _mReceiver = null;
    }
  }
}
