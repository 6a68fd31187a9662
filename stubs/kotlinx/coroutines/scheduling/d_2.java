// Stand-in for kotlinx.coroutines' default dispatcher; the files read it but call nothing on it.
package kotlinx.coroutines.scheduling;

public final class d_2 {
}
