/*
 * Forwards every sync status event, whatever its type mask, to the owning AutoSyncHandler so it
 * rebroadcasts the master sync flag.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.SyncStatusObserver;

final class AutoSyncObserver
  implements SyncStatusObserver
{
  final AutoSyncHandler _mAutoSyncHandler;

  AutoSyncObserver(AutoSyncHandler autoSyncHandler)
  {
    this._mAutoSyncHandler = autoSyncHandler;
  }

  @Override
  public final void onStatusChanged(int which)
  {
    this._mAutoSyncHandler.refresh();
  }
}
