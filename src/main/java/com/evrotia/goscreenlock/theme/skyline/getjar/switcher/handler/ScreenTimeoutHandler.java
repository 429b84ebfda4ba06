/*
 * Cycles the screen-off timeout through six fixed values and broadcasts which slot the current
 * value falls in. On each change to the setting, the observer posts a message to
 * ScreenTimeoutMessageHandler. That handler calls refresh, which maps the stored milliseconds back
 * to an index and broadcasts it. toggle steps from the index that refresh last set, so the index
 * is the state the two methods share.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

final class ScreenTimeoutHandler implements SwitchController
{
  private ContentResolver _mResolver;
  private String _mSettingName;
  private int _mTimeOutIndex;
  private Context _mContext;
  /**
   * Indexes 0 to 5 match the values broadcast by refresh; the last entry, -1, is the value that
   * refresh maps to slot 5.
   */
  private final int[] timeoutsMs = { 15000, 30000, 60000, 300000, 600000, -1 };
  private Handler _mHandler;
  private ScreenTimeoutObserver _mObserver;

  public ScreenTimeoutHandler(Context context)
  {
    this._mContext = context;
    _mHandler = new ScreenTimeoutMessageHandler(this);
    _mResolver = context.getContentResolver();
    _mSettingName = Settings.System.SCREEN_OFF_TIMEOUT;
    _mObserver = new ScreenTimeoutObserver(this, _mHandler);
    Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
    context.getContentResolver().registerContentObserver(uri, true, _mObserver);
  }

  @Override
  public final void toggle()
  {
    // From index 3 the next is 4, which writes 600000; from 5 it wraps to 0, which writes 15000.
    // Before any refresh the index is 0, so the first toggle writes 30000.
    if (_mTimeOutIndex >= 5)
      _mTimeOutIndex = 0;
    else
      _mTimeOutIndex = (1 + _mTimeOutIndex);
    Settings.System.putInt(_mResolver, _mSettingName, timeoutsMs[_mTimeOutIndex]);
  }

  @Override
  public final void release()
  {
    if ((_mObserver != null) && (_mContext != null))
    {
      _mContext.getContentResolver().unregisterContentObserver(_mObserver);
      _mObserver = null;
    }
  }

  @Override
  public final void refresh()
  {
    Intent intent = new Intent("lustre_switch_timeout_change");
    try
    {
      // Throws when the setting is absent, which leaves the previous index. A value falls into the
      // slot whose bound it does not exceed: 45000 lies in (30000, 60000] and gives 2. Zero and
      // negatives other than -1 match no branch and keep the previous index.
      int timeout = Settings.System.getInt(_mResolver, _mSettingName);
      if ((timeout <= 15000) && (timeout > 0))
        _mTimeOutIndex = 0;
      else if ((timeout > 15000) && (timeout <= 30000))
        _mTimeOutIndex = 1;
      else if ((timeout > 30000) && (timeout <= 60000))
        _mTimeOutIndex = 2;
      else if ((timeout > 60000) && (timeout <= 300000))
        _mTimeOutIndex = 3;
      else if (timeout > 300000)
        _mTimeOutIndex = 4;
      else if (timeout == -1)
        _mTimeOutIndex = 5;
    }
    catch (Settings.SettingNotFoundException e)
    {
    }
    intent.putExtra("STATUS1", _mTimeOutIndex);
    _mContext.sendBroadcast(intent);
  }

  @Override
  public final int getType()
  {
    return 2;
  }
}
