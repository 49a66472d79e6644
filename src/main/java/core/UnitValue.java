/*
 * Holds one shared INSTANCE; equals is not overridden, so comparisons are by identity.
 */
package core;

public final class UnitValue {

    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
