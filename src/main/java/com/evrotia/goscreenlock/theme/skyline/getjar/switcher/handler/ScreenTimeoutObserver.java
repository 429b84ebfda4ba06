/*
 * Turns each change to the screen timeout setting into an empty message on the given handler, so
 * refresh runs from that handler's queue.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class ScreenTimeoutObserver extends ContentObserver
{
  final ScreenTimeoutHandler _mTimeoutHandler;
  private final Handler _mHandler;

  public ScreenTimeoutObserver(ScreenTimeoutHandler timeoutHandler, Handler handler)
  {
    super(handler);
    this._mTimeoutHandler = timeoutHandler;
    this._mHandler = handler;
  }

  @Override
  public final void onChange(boolean selfChange)
  {
    this._mHandler.sendEmptyMessage(0);
  }
}
