// Stand-in for the element cast that a polymorphic context key takes.
package androidx.lifecycle;

import functions.Function1;

public interface n0_2 extends Function1 {
}
