// Stand-in for Kotlin's Unit as the files also name it; it is base.Unit's one value.
package support;

import base.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
