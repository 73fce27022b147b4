/*
 * Contributes one anonymous HeartBeatMarker instance as a component keyed by its type.
 */
package app.heartbeat;

import components.Component;

public abstract class HeartBeatRegistrar {

  public static Component getComponent() {
    return Component.l(new HeartBeatMarker() {}, HeartBeatMarker.class);
  }
}
