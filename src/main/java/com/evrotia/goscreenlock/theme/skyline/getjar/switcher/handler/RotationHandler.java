package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

/**
 * Auto-rotate switch backed by the accelerometer_rotation system setting, which is stored as the
 * string "1" or "0".
 */
final class RotationHandler
  implements SwitchController
{
  private Context _mContext;
  private Handler _mHandler;
  private RotationObserver _mObserver;

  public RotationHandler(Context paramContext)
  {
    this._mContext = paramContext;
    // Bound to the constructing thread's Looper, so observer callbacks arrive on that thread.
    _mHandler = new Handler();
    _mObserver = new RotationObserver(this, _mHandler);
    Uri localUri = Settings.System.getUriFor("accelerometer_rotation");
    paramContext.getContentResolver().registerContentObserver(localUri, true, _mObserver);
  }

  private boolean isAutoRotateOn()
  {
    String str = Settings.System.getString(_mContext.getContentResolver(), "accelerometer_rotation");
    // A missing setting or any value other than "1" counts as off.
    return (str != null) && (str.equals("1"));
  }

  @Override
  public final void toggle()
  {
    if (isAutoRotateOn())
      Settings.System.putString(_mContext.getContentResolver(), "accelerometer_rotation", "0");
    else
      Settings.System.putString(_mContext.getContentResolver(), "accelerometer_rotation", "1");
  }

  @Override
  public final void refresh()
  {
    Intent localIntent = new Intent("lustre_switch_auto_rotate_change");
    if (isAutoRotateOn())
      localIntent.putExtra("STATUS1", 1);
    else
      localIntent.putExtra("STATUS1", 0);
    _mContext.sendBroadcast(localIntent);
  }

  @Override
  public final void release()
  {
    // Nulled so that a second release() does not unregister again.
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
