/*
 * Owns one handler per quick-switch kind and a receiver for REFRESH_ACTION, registered on the
 * given context when the controller is built. A refresh asks every handler to report its state,
 * and toggle is routed by type. release must be called to let go of the handlers and unregister
 * the receiver.
 */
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

  public SwitchHandlerController(Context context)
  {
    _mContext = context;
    // Fixed order; refresh and release visit the handlers in this order.
    _mHandlers = new SwitchController[] {
        new WifiHandler(context), new BluetoothHandler(context),
        new VibrateHandler(context), new RotationHandler(context),
        new AutoSyncHandler(context), new ScreenTimeoutHandler(context),
        new BatteryHandler(context) };
    _mReceiver = new ControllerReceiver(this);
    // Registered from the constructor, so every controller needs a matching release.
    context.registerReceiver(_mReceiver, new IntentFilter(REFRESH_ACTION));
  }

  static void handleBroadcast(SwitchHandlerController controller, Context context)
  {
    // Every handler refreshes, and each one broadcasts its own state.
    for (SwitchController handler : controller._mHandlers)
      handler.refresh();
  }

  /** Toggles the switch whose getType() is type; another type changes nothing. */
  public final void toggle(int type)
  {
    // Every matching handler toggles, so if two handlers share a type, both flip.
    for (SwitchController handler : _mHandlers)
      if (handler.getType() == type)
        handler.toggle();
  }

  public final void release()
  {
    for (SwitchController handler : _mHandlers)
      handler.release();
    // Clearing the field makes a second release skip the unregister, though the handlers' release
    // runs again.
    if (_mReceiver != null)
    {
      _mContext.unregisterReceiver(_mReceiver);
      _mReceiver = null;
    }
  }
}
