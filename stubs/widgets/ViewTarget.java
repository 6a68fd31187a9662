// Stand-in for a view target that a posted runnable touches; nothing of it is called.
package widgets;

public interface ViewTarget {
}
