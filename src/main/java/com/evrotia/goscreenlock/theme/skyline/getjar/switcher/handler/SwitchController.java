/*
 * The contract one quick switch keeps with SwitchHandlerController, which calls toggle, refresh
 * and release on it.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

/**
 * One quick switch. It broadcasts its state on refresh() and whenever the state changes.
 */
public interface SwitchController {

  void toggle();

  void refresh();

  void release();

  int getType();
}
