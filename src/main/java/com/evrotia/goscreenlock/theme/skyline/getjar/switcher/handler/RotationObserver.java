/*
 * Calls the owning RotationHandler's refresh on every change to the watched setting, whether or
 * not the change came from this process.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class RotationObserver extends ContentObserver
{
  final RotationHandler _mRotationHandler;

  public RotationObserver(RotationHandler rotationHandler, Handler handler)
  {
    super(handler);
    this._mRotationHandler = rotationHandler;
  }

  @Override
  public final void onChange(boolean selfChange)
  {
    this._mRotationHandler.refresh();
  }
}
