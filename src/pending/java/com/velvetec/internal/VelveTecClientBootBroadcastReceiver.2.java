/*
 * Runs a small interpreter that produces a List for its caller. BuildConfig first builds text with
 * the static CancelReason helper and the getCode byte table, and reflectively turns that text into
 * an array of parts. Each part becomes an int code, and the codes are then dispatched one position
 * at a time through an onGeolocationAvailable state object. That object's int fields BuildConfig
 * and CancelReason, its object fields CustomFields and
 * ClientDeviceConfigListenerNotFoundException, and its BuildConfig(int) method carry every value
 * between steps. The static fields are shared by all instances and calls, so getCode must be set
 * before BuildConfig runs, and the getMessage and get registers keep their values from one run to
 * the next.
 */
package com.velvetec.internal;

import android.hardware.SensorEventListener;
import android.util.SparseArray;
import java.util.List;

/**
 * Each instance owns its own SparseArray, which the interpreter can reach through case -4; every
 * other field here is static and therefore shared.
 */
public final class VelveTecClientBootBroadcastReceiver {
    /**
     * Masked by AND with 0x1ef to form the key byte for two decoded method names, one in the
     * code-conversion loop and one in case -9, so changing it changes which method is looked up.
     */
    public static int BuildConfig_2;
    /**
     * Key table read by every CancelReason call in this method. It must be non-null before
     * BuildConfig runs, and since index 1312 is read, an array shorter than 1313 bytes throws
     * ArrayIndexOutOfBoundsException once that read is reached.
     */
    public static byte[] getCode;
    /**
     * Static int register that starts at 0. Case -17 writes it and case -23 reads it back, so a
     * value stored in one call can be seen by a later call or another instance.
     */
    private static int getMessage;
    /**
     * Static int register written by the storeCount tail, which case -24 reaches, and read back by
     * case -16.
     */
    private static int get;
    private static int[] ClientDeviceConfigListenerNotFoundException;
    private static char CustomFields;
    /**
     * Per-instance and final; case -4 hands the array of whichever instance the state supplies
     * back to the state itself, not a copy.
     */
    private final SparseArray<Object> valueOf = new SparseArray<>();
    private SensorEventListener CancelReason = null;

    /**
     * Returns the List that case -15 takes from the state. Any Throwable, checked or not, leaves
     * through rethrow$ exactly as it was thrown.
     */
    public final List<Object> BuildConfig() {
        try {
            // The state is built around this instance, and every value that moves from one case to
            // another goes through its fields and its BuildConfig(int) calls.
            onGeolocationAvailable state = new onGeolocationAvailable(this);
            byte[] data = VelveTecClientBootBroadcastReceiver.getCode;
            // Both decoded strings depend on bytes of getCode, so a different table yields a
            // different text and argument for the reflective call below.
            String text = CancelReason((byte) data[9], (short) 366, (short) 275);
            byte firstByte = data[7];
            byte keyByte = (byte) firstByte;
            // The short key ORs the table byte into the constant 0xa14, so it varies with
            // getCode[7], while the third argument is that byte itself.
            String argument = CancelReason(keyByte, (short) (keyByte | 0xa14), (short) firstByte);
            short stringKey;
            Object[] parts;
            // Reflective calls rethrow the underlying cause of a failed invocation.
            try {
                Object[] arguments = {argument};
                byte classByte = (byte) data[324];
                stringKey = (short) 1265;
                // The class and method are looked up by their decoded names at run time and
                // invoked on text with argument. The result must be an Object[], otherwise the
                // cast throws ClassCastException.
                parts = (Object[]) Class.forName(CancelReason(classByte, stringKey, (short) data[648]))
                        .getMethod(CancelReason((byte) data[357], (short) 805, (short) data[2]),
                        Class.forName(CancelReason((byte) data[324], stringKey, (short) data[648]))).invoke(text, arguments);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            // One int code is stored per part, in the same order, so loop position i refers to the
            // i-th part. If there are no parts, the first dispatch reads codes[0], which throws,
            // and since next is 1 the failure is rethrown.
            int[] codes = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                Object part = parts[i];
                byte[] table;
                short key;
                Object converted;
                try {
                    Object[] arguments = {part};
                    table = VelveTecClientBootBroadcastReceiver.getCode;
                    byte classByte = (byte) table[324];
                    key = (short) 315;
                    // A static method, invoked with a null receiver, turns the part into an
                    // object; stringKey from the first lookup is reused to name its parameter
                    // class.
                    converted = Class.forName(CancelReason(classByte, key, (short) -table[317]))
                            .getMethod(CancelReason((byte) (BuildConfig_2 & 0x1ef), (short) 2021, (short) table[6]),
                            Class.forName(CancelReason((byte) table[324], stringKey, (short) table[648])))
                            .invoke(null, arguments);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                int intValue;
                try {
                    // A no-arg method on the converted object must return an Integer. A null
                    // result fails on unboxing with NullPointerException, and because this loop
                    // sits outside the dispatch handler it leaves BuildConfig at once.
                    intValue = (Integer) Class.forName(CancelReason((byte) table[324], key, (short) -table[317]))
                            .getMethod(CancelReason((byte) (table[324] - 1), (short) 2027, (short) table[16]),
                            null).invoke(converted, null);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                codes[i] = intValue;
            }
            // Runs the decoded instruction sequence; each code selects the next position.
            int i = 0;
            // The loop never ends normally. It leaves only through the return in case -15 or
            // through a throw.
            while (true) {
                // next is fixed before dispatch, so the failure check below sees this position
                // plus one even if a case was about to jump elsewhere; a failure at position 45,
                // for example, gives next 46.
                int next = i + 1;
                Throwable failure;
                // Breaking out of a labelled block continues after that block, so each label marks
                // a shared tail. storeResult passes CancelReason on with call 9, readSize reads an
                // int-valued method, storeCount fills the static get register, and advance moves
                // to next. Both failed and failedOuter end at the same position check.
                failedOuter: {
                    failed: {
                        advance: {
                            storeCount: {
                                readSize: {
                                    storeResult: {
                                        Object target;
                                        Object operand;
                                        try {
                                            // The state maps each raw code to a case number. Any
                                            // number without a case falls to default and simply
                                            // moves on to the next position.
                                            switch (state.BuildConfig(codes[i])) {
                                                case -34:
                                                    i = 76;
                                                    continue;
                                                case -33:
                                                    {
                                                        // Call 18 leaves its result in state.BuildConfig;
                                                        // only the value 7 jumps to position 29, and every
                                                        // other value jumps to 43.
                                                        state.BuildConfig(18);
                                                        if (state.BuildConfig != 7) {
                                                            i = 43;
                                                            continue;
                                                        }
                                                        i = 29;
                                                        continue;
                                                    }
                                                case -32:
                                                    i = 71;
                                                    continue;
                                                case -31:
                                                    {
                                                        state.BuildConfig(18);
                                                        int flag = state.BuildConfig;
                                                        // The test holds only for 1, since a value of 1
                                                        // already rules out 0. A flag of 0 or of 5 both land
                                                        // at position 21.
                                                        if (flag != 0 && flag == 1) {
                                                            i = 61;
                                                            continue;
                                                        }
                                                        i = 21;
                                                        continue;
                                                    }
                                                case -30:
                                                    i = 12;
                                                    continue;
                                                case -29:
                                                    i = 70;
                                                    continue;
                                                case -28:
                                                    {
                                                        state.BuildConfig(23);
                                                        // A zero result jumps to position 69, and any other
                                                        // result goes on to the next position.
                                                        if (state.BuildConfig == 0) {
                                                            i = 69;
                                                            continue;
                                                        }
                                                        break advance;
                                                    }
                                                case -27:
                                                    i = 26;
                                                    continue;
                                                case -26:
                                                    i = 58;
                                                    continue;
                                                case -25:
                                                    {
                                                        state.BuildConfig(14);
                                                        // Same pattern with call 14: zero jumps to position
                                                        // 57, anything else advances.
                                                        if (state.BuildConfig == 0) {
                                                            i = 57;
                                                            continue;
                                                        }
                                                        break advance;
                                                    }
                                                case -24:
                                                    break storeCount;
                                                case -23:
                                                    {
                                                        // Copies the static register into CancelReason and
                                                        // passes it on with call 9, the same step the
                                                        // storeResult tail uses.
                                                        state.CancelReason = getMessage;
                                                        state.BuildConfig(9);
                                                        break advance;
                                                    }
                                                case -22:
                                                    {
                                                        // CancelReason is set to 1 before call 2 wherever
                                                        // one value is taken from the state, and to 2 where
                                                        // two are taken, as in cases -11 and -9.
                                                        state.CancelReason = 1;
                                                        state.BuildConfig(2);
                                                        state.BuildConfig(3);
                                                        // The popped value must be an instance of this
                                                        // class; its Object hashCode is taken and the
                                                        // result is stored back into state.
                                                        state.CancelReason = ((VelveTecClientBootBroadcastReceiver) state.CustomFields)
                                                                .hashCode();
                                                        state.BuildConfig(9);
                                                        break advance;
                                                    }
                                                case -21:
                                                    {
                                                        state.BuildConfig(16);
                                                        // The taken object must be a Throwable, or the cast
                                                        // throws ClassCastException. Either exception
                                                        // reaches the catch below and is then subject to the
                                                        // 44..48 check like any other failure.
                                                        throw (Throwable) state.CustomFields;
                                                    }
                                                case -20:
                                                    i = 77;
                                                    continue;
                                                case -19:
                                                    i = 79;
                                                    continue;
                                                case -18:
                                                    {
                                                        state.BuildConfig(23);
                                                        // Zero jumps to position 41, anything else advances.
                                                        if (state.BuildConfig == 0) {
                                                            i = 41;
                                                            continue;
                                                        }
                                                        break advance;
                                                    }
                                                case -17:
                                                    {
                                                        state.CancelReason = 1;
                                                        state.BuildConfig(2);
                                                        state.BuildConfig(13);
                                                        // Stores an int from the state into the static
                                                        // getMessage, where case -23 can fetch it later,
                                                        // even in a later call.
                                                        getMessage = state.BuildConfig;
                                                        break advance;
                                                    }
                                                case -16:
                                                    state.CancelReason = get;
                                                    break storeResult;
                                                case -15:
                                                    {
                                                        state.BuildConfig(16);
                                                        // The taken object must be a List or null, or the
                                                        // cast throws. This return is the method's only
                                                        // normal exit.
                                                        return (List) state.CustomFields;
                                                    }
                                                case -14:
                                                    i = 1;
                                                    continue;
                                                case -13:
                                                    i = 31;
                                                    continue;
                                                case -12:
                                                    i = 5;
                                                    continue;
                                                case -11:
                                                    {
                                                        state.CancelReason = 2;
                                                        state.BuildConfig(2);
                                                        state.BuildConfig(3);
                                                        // target is taken first and operand second. The
                                                        // plain break leaves the switch but stays inside
                                                        // storeResult, so both values feed the boolean
                                                        // method call that follows.
                                                        target = state.CustomFields;
                                                        state.BuildConfig(3);
                                                        operand = state.CustomFields;
                                                        break;
                                                    }
                                                case -10:
                                                    {
                                                        state.CancelReason = 1;
                                                        state.BuildConfig(2);
                                                        state.BuildConfig(3);
                                                        // Moves the taken value into the outgoing slot and
                                                        // hands it back with call 4, unchanged.
                                                        state.ClientDeviceConfigListenerNotFoundException = state.CustomFields;
                                                        state.BuildConfig(4);
                                                        break advance;
                                                    }
                                                case -9:
                                                    {
                                                        state.CancelReason = 2;
                                                        state.BuildConfig(2);
                                                        state.BuildConfig(3);
                                                        Object source = state.CustomFields;
                                                        state.BuildConfig(13);
                                                        // The second value is read as an int and used as the
                                                        // argument of a decoded method that takes an int and
                                                        // is invoked on source.
                                                        int index = state.BuildConfig;
                                                        Object element;
                                                        try {
                                                            Object[] arguments = {index};
                                                            byte[] table = VelveTecClientBootBroadcastReceiver.getCode;
                                                            // The class name uses the fixed key byte 53 and
                                                            // table[1312], so this case needs getCode to hold at
                                                            // least 1313 bytes.
                                                            element = Class.forName(CancelReason((byte) 53, (short) 2875,
                                                                    (short) table[1312]))
                                                                    .getMethod(CancelReason((byte) (BuildConfig_2
                                                                    & 0x1ef), (short) 309, (short) table[6]),
                                                                    int.class).invoke(source, arguments);
                                                        } catch (Throwable ex) {
                                                            Throwable cause = ex.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw ex;
                                                        }
                                                        state.ClientDeviceConfigListenerNotFoundException = element;
                                                        state.BuildConfig(4);
                                                        break advance;
                                                    }
                                                case -8:
                                                    i = 72;
                                                    continue;
                                                case -7:
                                                    i = 74;
                                                    continue;
                                                case -6:
                                                    {
                                                        state.BuildConfig(83);
                                                        // Unlike the other tests, a non-zero result here
                                                        // moves to next explicitly, and only zero jumps, to
                                                        // position 11.
                                                        if (state.BuildConfig == 0) {
                                                            i = 11;
                                                            continue;
                                                        }
                                                        i = next;
                                                        continue;
                                                    }
                                                case -5:
                                                    break readSize;
                                                case -4:
                                                    {
                                                        state.CancelReason = 1;
                                                        state.BuildConfig(2);
                                                        state.BuildConfig(3);
                                                        // The taken object must be an instance of this
                                                        // class. Its valueOf array is passed on, so later
                                                        // changes through the state affect that instance's
                                                        // array.
                                                        state.ClientDeviceConfigListenerNotFoundException = ((VelveTecClientBootBroadcastReceiver) state.CustomFields).valueOf;
                                                        state.BuildConfig(4);
                                                        break advance;
                                                    }
                                                case -3:
                                                    i = 48;
                                                    continue;
                                                case -2:
                                                    {
                                                        Object instance;
                                                        try {
                                                            byte[] table = VelveTecClientBootBroadcastReceiver.getCode;
                                                            // Creates a fresh object through the no-arg declared
                                                            // constructor of a decoded class. A null argument
                                                            // array is taken as no arguments, both for the
                                                            // constructor lookup and for newInstance.
                                                            instance = Class.forName(CancelReason((byte) table[324],
                                                                    (short) 348, (short) table[245]))
                                                                    .getDeclaredConstructor(null).newInstance(null);
                                                        } catch (Throwable ex) {
                                                            Throwable cause = ex.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw ex;
                                                        }
                                                        state.ClientDeviceConfigListenerNotFoundException = instance;
                                                        state.BuildConfig(4);
                                                        break advance;
                                                    }
                                                case -1:
                                                    i = 23;
                                                    continue;
                                                default:
                                                    break advance;
                                            }
                                        } catch (Throwable ex) {
                                            // Any Throwable from dispatch, including unwrapped
                                            // reflection causes, is recorded here and routed to
                                            // the position check after the labelled blocks.
                                            failure = ex;
                                            break failed;
                                        }
                                        int booleanValue;
                                        try {
                                            Object[] arguments = {operand};
                                            byte[] table = VelveTecClientBootBroadcastReceiver.getCode;
                                            Class<?> type = Class.forName(CancelReason((byte) table[324], (short) 655,
                                                    (short) table[329]));
                                            String methodName = CancelReason((byte) 53, (short) 1308, (short) table[19]);
                                            Class[] parameterTypes = new Class[1];
                                            parameterTypes[0] = Class.forName(CancelReason((byte) table[324], (short) 2940,
                                                    (short) table[648]));
                                            // The decoded one-argument method is called on target
                                            // with operand, and its boolean result becomes 1 or 0.
                                            // A null Boolean would throw NullPointerException
                                            // here.
                                            booleanValue = ((Boolean) type.getMethod(methodName, parameterTypes).invoke(target, arguments)).booleanValue()
                                                    ? 1 : 0;
                                        } catch (Throwable ex) {
                                            // The unwrapped cause is thrown and caught again at
                                            // once, so it goes to the same failure check instead
                                            // of leaving the loop directly.
                                            try {
                                                Throwable cause = ex.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw ex;
                                            } catch (Throwable inner) {
                                                failure = inner;
                                                break failed;
                                            }
                                        }
                                        try {
                                            state.CancelReason = booleanValue;
                                        } catch (Throwable ex) {
                                            failure = ex;
                                            break failed;
                                        }
                                    }
                                    // storeResult tail: whatever CancelReason now holds, a 0/1
                                    // flag or the get register, is passed to the state with call 9
                                    // before the loop advances.
                                    try {
                                        state.BuildConfig(9);
                                        break advance;
                                    } catch (Throwable ex) {
                                        failure = ex;
                                        break failed;
                                    }
                                }
                                Object target;
                                byte classByte;
                                short key;
                                try {
                                    // readSize tail, reached from case -5: one object is taken
                                    // from the state as the receiver of a decoded no-arg method.
                                    state.CancelReason = 1;
                                    state.BuildConfig(2);
                                    state.BuildConfig(3);
                                    target = state.CustomFields;
                                    classByte = (byte) 53;
                                    key = (short) 2875;
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break failedOuter;
                                }
                                int intValue;
                                try {
                                    byte[] table = VelveTecClientBootBroadcastReceiver.getCode;
                                    // The method must return an Integer. It is placed in
                                    // CancelReason and handed back with call 9, the same way
                                    // storeResult does.
                                    intValue = (Integer) Class.forName(CancelReason(classByte, key, (short) table[1312]))
                                            .getMethod(CancelReason((byte) table[357], (short) 2937,
                                            (short) table[74]), null).invoke(target, null);
                                } catch (Throwable ex) {
                                    try {
                                        Throwable cause = ex.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw ex;
                                    } catch (Throwable inner) {
                                        failure = inner;
                                        break failed;
                                    }
                                }
                                try {
                                    state.CancelReason = intValue;
                                    state.BuildConfig(9);
                                    break advance;
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break failed;
                                }
                            }
                            try {
                                // storeCount tail, reached from case -24: one int is taken from
                                // the state and kept in the static get register for case -16.
                                state.CancelReason = 1;
                            } catch (Throwable ex) {
                                failure = ex;
                                break failedOuter;
                            }
                            try {
                                state.BuildConfig(2);
                                state.BuildConfig(13);
                                get = state.BuildConfig;
                            } catch (Throwable ex) {
                                failure = ex;
                                break failed;
                            }
                        }
                        try {
                            // advance tail, reached by every case that neither jumps nor returns:
                            // control moves to the position after the current one.
                            i = next;
                            continue;
                        } catch (Throwable ex) {
                            failure = ex;
                        }
                    }
                }
                // Only failures inside positions 44..48 are handed to the handler at position 42.
                if (next < 44 || next > 48) {
                    throw failure;
                }
                // The failure object is handed to the state and call 21 is made before execution
                // resumes at position 42.
                state.ClientDeviceConfigListenerNotFoundException = failure;
                state.BuildConfig(21);
                i = 42;
            }
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, and the throw keyword here only satisfies the compiler's
            // flow checks.
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // as it is, without wrapping, even when it is a checked exception.
        throw (T) thrown;
    }
}
