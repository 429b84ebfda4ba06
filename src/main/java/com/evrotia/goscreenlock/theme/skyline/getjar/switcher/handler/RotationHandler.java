/*
 * Reflects the auto-rotate system setting to broadcast listeners and flips it on request. A
 * RotationObserver watches the setting's URI and calls refresh on every change, so a write by
 * toggle or by any other app leads to a 1 or 0 broadcast. release unregisters the observer.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

final class RotationHandler
  implements SwitchController
{
  private Context _mContext;
  private Handler _mHandler;
  private RotationObserver _mObserver;

  public RotationHandler(Context context)
  {
    this._mContext = context;
    // Bound to the looper of the constructing thread, so observer callbacks run there; the
    // constructor must run on a thread that has a looper.
    _mHandler = new Handler();
    _mObserver = new RotationObserver(this, _mHandler);
    Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
    context.getContentResolver().registerContentObserver(uri, true, _mObserver);
  }

  private boolean isAutoRotateOn()
  {
    String value = Settings.System.getString(_mContext.getContentResolver(),
        Settings.System.ACCELEROMETER_ROTATION);
    // A missing setting counts as off, and only the exact string "1" counts as on.
    return (value != null) && (value.equals("1"));
  }

  @Override
  public final void toggle()
  {
    // No broadcast is sent here; the observer reacts to the write and calls refresh.
    if (isAutoRotateOn())
      Settings.System.putString(_mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, "0");
    else
      Settings.System.putString(_mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, "1");
  }

  @Override
  public final void refresh()
  {
    Intent intent = new Intent("lustre_switch_auto_rotate_change");
    if (isAutoRotateOn())
      intent.putExtra("STATUS1", 1);
    else
      intent.putExtra("STATUS1", 0);
    _mContext.sendBroadcast(intent);
  }

  @Override
  public final void release()
  {
    if (_mObserver != null)
    {
      _mContext.getContentResolver().unregisterContentObserver(_mObserver);
      _mObserver = null;
    }
  }

  @Override
  public final int getType()
  {
    return 18;
  }
}
