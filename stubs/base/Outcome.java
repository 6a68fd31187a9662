// Stand-in for Kotlin's Result: a value, or a Failure that holds the exception.
package base;

import java.io.Serializable;

public final class Outcome {

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    /**
     * No equals or hashCode, unlike Kotlin's Result.Failure, so failures compare by identity.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
