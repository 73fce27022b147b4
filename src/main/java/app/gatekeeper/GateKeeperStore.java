/*
 * Holds the latest set of GateKeeper values for each app id, keyed by name. setGateKeepers fills a
 * new map completely and then installs it with one put, so getGateKeepers sees either the old set
 * or the new one. getGateKeepers returns a fresh list of the values, or null for an app that was
 * never set.
 */
package app.gatekeeper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GateKeeperStore {
    private final ConcurrentHashMap gateKeepersByApp = new ConcurrentHashMap();

    public final List getGateKeepers(String appId) {
        Map gateKeepers = (Map)this.gateKeepersByApp.get(appId);
        List result;
        if (gateKeepers == null) {
            result = null;
        } else {
            List destination = new ArrayList(gateKeepers.size());
            Iterator iterator = gateKeepers.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry item = (Map.Entry)iterator.next();
                destination.add(item.getValue());
            }

            result = destination;
        }

        return result;
    }

    public final void setGateKeepers(String appId, List gateKeeperList) {
        Map gateKeepers = new ConcurrentHashMap();
        Iterator iterator = gateKeeperList.iterator();

        while(iterator.hasNext()) {
            GateKeeper gateKeeper = (GateKeeper)iterator.next();
            // A later entry with the same name overwrites an earlier one.
            gateKeepers.put(gateKeeper.getName(), gateKeeper);
        }

        this.gateKeepersByApp.put(appId, gateKeepers);
    }
}
