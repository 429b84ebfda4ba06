/*
 * Runs the owning ScreenTimeoutHandler's refresh for any message it receives, on the looper of the
 * thread that created it.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.os.Handler;
import android.os.Message;

final class ScreenTimeoutMessageHandler extends Handler
{
  final ScreenTimeoutHandler _mTimeoutHandler;

  ScreenTimeoutMessageHandler(ScreenTimeoutHandler timeoutHandler)
  {
    this._mTimeoutHandler = timeoutHandler;
  }

  @Override
  public final void handleMessage(Message message)
  {
    this._mTimeoutHandler.refresh();
  }
}
