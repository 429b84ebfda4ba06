package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Master auto-sync switch. It listens for sync status changes and rebroadcasts the current master
 * flag.
 */
final class AutoSyncHandler implements SwitchController
{
  private Context _mContext;
  private AutoSyncObserver _mAutoSyncObserver;
  private Object _mSyncActiveListener;
  private Object _mSyncPendingListener;
  private Object _mSyncSettingsListener;

  public AutoSyncHandler(Context paramContext)
  {
    _mContext = paramContext;
    // Runs before the listeners are added, so the initial state is broadcast even without a status
    // change. _mContext must be set first.
    refresh();
    _mAutoSyncObserver = new AutoSyncObserver(this);
    int sdkInt = Build.VERSION.SDK_INT;
    // The masks are pending (2), active (4) and settings (1). Each registration returns its own
    // handle, and each handle must be removed separately.
    _mSyncPendingListener = ContentResolver.addStatusChangeListener(2, _mAutoSyncObserver);
    _mSyncActiveListener = ContentResolver.addStatusChangeListener(4, _mAutoSyncObserver);
    _mSyncSettingsListener = ContentResolver.addStatusChangeListener(1, _mAutoSyncObserver);
  }

  @Override
  public final void toggle()
  {
    if (ContentResolver.getMasterSyncAutomatically())
      ContentResolver.setMasterSyncAutomatically(false);
    else
      ContentResolver.setMasterSyncAutomatically(true);
  }

  @Override
  public final void refresh()
  {
    Intent localIntent = new Intent("lustre_switch_auto_sync_change");
    if (ContentResolver.getMasterSyncAutomatically())
      localIntent.putExtra("STATUS1", 1);
    else
      localIntent.putExtra("STATUS1", 0);
    _mContext.sendBroadcast(localIntent);
  }

  @Override
  public final void release()
  {
    if (_mSyncPendingListener != null)
    {
      ContentResolver.removeStatusChangeListener(_mSyncPendingListener);
      _mSyncPendingListener = null;
    }
    // Every handle is nulled after removal, so repeating release() does nothing.
    if (_mSyncActiveListener != null)
    {
      ContentResolver.removeStatusChangeListener(_mSyncActiveListener);
      _mSyncActiveListener = null;
    }
    if (_mSyncSettingsListener != null)
    {
      ContentResolver.removeStatusChangeListener(_mSyncSettingsListener);
      _mSyncSettingsListener = null;
    }
  }

  @Override
  public final int getType()
  {
    return 17;
  }
}
