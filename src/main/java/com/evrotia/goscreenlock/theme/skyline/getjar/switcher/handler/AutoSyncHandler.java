/*
 * Mirrors the system master auto-sync flag to broadcast listeners and flips that flag on request.
 * The constructor broadcasts the current state at once. It then registers one AutoSyncObserver for
 * pending, active and settings sync events. Each event calls refresh, which rereads the flag and
 * broadcasts 1 or 0. toggle only writes the flag, and the status event that follows drives the
 * next broadcast. release drops the three registrations.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

final class AutoSyncHandler implements SwitchController
{
  private Context _mContext;
  private AutoSyncObserver _mAutoSyncObserver;
  private Object _mSyncActiveListener;
  private Object _mSyncPendingListener;
  private Object _mSyncSettingsListener;

  public AutoSyncHandler(Context context)
  {
    _mContext = context;
    // Runs before any listener is added, so the first broadcast reflects the state at construction
    // time without waiting for a sync event.
    refresh();
    _mAutoSyncObserver = new AutoSyncObserver(this);
    // Each registration returns its own handle, and each handle must be removed separately.
    _mSyncPendingListener = ContentResolver.addStatusChangeListener(
        ContentResolver.SYNC_OBSERVER_TYPE_PENDING, _mAutoSyncObserver);
    _mSyncActiveListener = ContentResolver.addStatusChangeListener(
        ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, _mAutoSyncObserver);
    _mSyncSettingsListener = ContentResolver.addStatusChangeListener(
        ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, _mAutoSyncObserver);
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
    Intent intent = new Intent("lustre_switch_auto_sync_change");
    if (ContentResolver.getMasterSyncAutomatically())
      intent.putExtra("STATUS1", 1);
    else
      intent.putExtra("STATUS1", 0);
    _mContext.sendBroadcast(intent);
  }

  @Override
  public final void release()
  {
    // Each handle is nulled after removal, so a second release call does nothing.
    if (_mSyncPendingListener != null)
    {
      ContentResolver.removeStatusChangeListener(_mSyncPendingListener);
      _mSyncPendingListener = null;
    }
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
