package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.os.Handler;
import android.os.Message;

/**
 * Message sink for the timeout observer. Every message, whatever its type, triggers a refresh.
 */
final class ScreenTimeoutMessageHandler extends Handler
{
  final ScreenTimeoutHandler _mTimeoutHandler;

  ScreenTimeoutMessageHandler(ScreenTimeoutHandler paramScreenTimeoutHandler)
  {
    super();
    this._mTimeoutHandler = paramScreenTimeoutHandler;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    this._mTimeoutHandler.refresh();
  }
}
