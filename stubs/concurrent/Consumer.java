// Stand-in for androidx's Consumer.
package concurrent;

public interface Consumer {

    void accept(Object value);
}
