package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Forwards timeout-setting changes as a message, so refresh() runs on the Handler's thread rather
 * than inside the observer callback.
 */
final class ScreenTimeoutObserver extends ContentObserver
{
  final ScreenTimeoutHandler _mTimeoutHandler;
  private final Handler _mHandler;

  public ScreenTimeoutObserver(ScreenTimeoutHandler paramScreenTimeoutHandler, Handler paramHandler)
  {
    super(paramHandler);
    this._mTimeoutHandler = paramScreenTimeoutHandler;
    this._mHandler = paramHandler;
  }

  @Override
  public final void onChange(boolean paramBoolean)
  {
    this._mHandler.sendEmptyMessage(0);
  }
}
