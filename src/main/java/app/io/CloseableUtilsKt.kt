package app.io

import java.io.Closeable

/**
 * @param primary - The exception which caused the resource to propose close
 * */
fun Closeable?.closeSuppressed(primary: Throwable?) {
    if(this != null) {
        // With no primary exception, a failure from close propagates directly to the caller.
        if(primary == null) close()
        else {
            try {
                close()
            }catch (suppressed: Throwable) {
                // A close failure is attached to primary so it does not replace the original
                // exception.
                primary.addSuppressed(suppressed)
            }
        }
    }
}
