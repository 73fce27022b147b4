/*
 * Immutable pairing of a name with a boolean flag, compared and hashed by both fields;
 * GateKeeperStore indexes these by name.
 */
package app.gatekeeper;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper 
{

    private final String name;
    private final boolean value;

    public GateKeeper(String name, boolean value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getValue() {
        return this.value;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GateKeeper)) {
            return false;
        } else {
            GateKeeper other = (GateKeeper)o;
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else {
                return this.value == other.value;
            }
        }
    }

    public int hashCode() {
        // The hash is the name's hash times 31, plus 1 for true or 0 for false, so two gates with
        // the same name hash exactly 1 apart. A null name makes hashCode throw, while equals
        // accepts it.
        int result = this.name.hashCode() * 31;
        int valueHash = this.value ? 1 : 0;
        return result + valueHash;
    }

    public String toString() {
        return "GateKeeper(name=" + this.name + ", value=" + this.value + ')';
    }
}
