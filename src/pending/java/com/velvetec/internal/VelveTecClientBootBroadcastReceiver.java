/*
 * Builds a list of integer instructions from encoded strings and runs them, one at a time, on an
 * InstructionInterpreter bound to this object. Some of those steps install a SensorEventListener
 * that passes each sensor event on to a handler picked by sensor type. In initializeSensors,
 * reflective calls turn the decoded text into the opcodes array, and a dispatch loop then sends
 * each opcode to the interpreter. A negative result makes the loop act locally: jump, set a field,
 * build the listener, throw or stop. The loop talks to the interpreter through intArgument and
 * objectArgument on the way in and intRegister and objectRegister on the way out.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Keeps the encoded decode inputs and the loop's static state, plus the per-instance sensor
 * handler map and the listener that the instruction run sets up.
 */
public final class VelveTecClientBootBroadcastReceiver {

    /**
     * Masked with 0x1ef to give the first byte argument of one decodeText call inside the opcode
     * loop.
     */
    public static int decodeMask;
    /**
     * Byte source for almost every decodeText argument in initializeSensors, which reads indices
     * up to 648, so the table must be at least 649 bytes long.
     */
    public static byte[] encodedTable;
    /**
     * Loaded into intArgument before instruction 9 when the interpreter returns -7.
     */
    private static int stateCode;
    /**
     * Takes the interpreter's intRegister after instructions 2 and 13 run for a -8 result.
     */
    private static int lastState;
    private static int[] sensorCodes;
    private static char marker;
    private SensorManager sensorManager;
    /**
     * Keyed by Sensor type. The listener only reads this map, and a type with no entry gives null,
     * so events from that sensor are dropped without any call.
     */
    private final SparseArray<Object> sensorListeners = new SparseArray<>();
    /**
     * Assigned only by the -3 branch of the dispatch loop, from the second object that instruction
     * 3 produces there.
     */
    private SensorEventListener listener = null;

    /**
     * Runs in two phases: it first decodes and parses the opcode list, then it runs that list
     * until the interpreter returns -6 or a fault escapes. Every throwable, checked or not,
     * reaches the caller through sneakyThrow.
     */
    private void initializeSensors() {
        try {
            // One interpreter serves the whole run, so values left in its registers by one
            // instruction stay there for the next branch to read.
            InstructionInterpreter interpreter = new InstructionInterpreter(this);
            byte[] table = encodedTable;
            // Becomes the target object of the reflective call below; the argument text decoded
            // next is passed to it as the only argument.
            String receiverText = decodeText((byte) table[9], (short) 1168, (short) 97);
            byte seed = table[7];
            byte seedByte = (byte) seed;
            // The same table byte serves as the first and the third argument, and the second is
            // that byte ORed with 0xa14.
            String argumentText = decodeText(seedByte, (short) (seedByte | 0xa14), (short) seed);
            short classKey;
            Object[] results;
            try {
                Object[] callArgs = {argumentText};
                byte classIndex = (byte) table[324];
                classKey = (short) 1265;
                // Looks up a one-parameter method on a class named by decoded text and calls it on
                // receiverText with argumentText. The result is cast to Object[], so a result of
                // any other type throws ClassCastException here.
                results = (Object[]) Class.forName(decodeText(classIndex, classKey, (short) table[648]))
                        .getMethod(decodeText((byte) table[357], (short) 805, (short) table[2]),
                        Class.forName(decodeText((byte) table[324], classKey, (short) table[648]))).invoke(receiverText, callArgs);
            } catch (Throwable error) {
                // Reflection wraps errors from the called method. When the caught throwable has a
                // cause, the cause is thrown in its place, so the real exception leaves the method
                // instead of the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // converts every decoded element into an instruction code
            int[] opcodes = new int[results.length];
            // Makes one opcode per element, in the same order, so opcodes.length equals
            // results.length, and an empty result gives an empty program.
            for (int i = 0; i < results.length; i++) {
                Object element = results[i];
                byte[] loopTable;
                short parseKey;
                Object parsed;
                try {
                    Object[] callArgs = {element};
                    loopTable = encodedTable;
                    byte classIndex = (byte) loopTable[324];
                    parseKey = (short) 315;
                    // Calls a static method, since the target passed to invoke is null, with the
                    // element as its argument. classKey from the first call is reused here to name
                    // the same parameter class.
                    parsed = Class.forName(decodeText(classIndex, parseKey, (short) -loopTable[317]))
                            .getMethod(decodeText((byte) (decodeMask & 0x1ef), (short) 2021, (short) loopTable[6]),
                            Class.forName(decodeText((byte) loopTable[324], classKey, (short) loopTable[648])))
                            .invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int intValue;
                try {
                    // Calls a no-argument method on the parsed object and unboxes the Integer it
                    // returns. A null return would throw NullPointerException during unboxing.
                    intValue = (Integer) Class.forName(decodeText((byte) loopTable[324], parseKey, (short) -loopTable[317]))
                            .getMethod(decodeText((byte) (loopTable[324] - 1), (short) 2027, (short) loopTable[16]),
                            null).invoke(parsed, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                opcodes[i] = intValue;
            }
            // runs the instruction stream on the interpreter
            int i = 0;
            while (true) {
                // next is the default follow-on index. Jump cases set i themselves and continue,
                // so they skip it, and only cases that leave through the advance label use it.
                int next = i + 1;
                Throwable failure;
                caught: {
                    failed: {
                        advance: {
                            try {
                                // The interpreter's return code picks the branch. Negative codes
                                // are handled here, and any other value, including 0, falls to the
                                // default case and moves on to next.
                                switch (interpreter.execute(opcodes[i])) {
                                    // -15, -11, -10, -5, -4 and -1 are fixed jumps. For example,
                                    // -4 sets i to 13 and restarts the loop at once, without going
                                    // through the fault check.
                                    case -15:
                                        i = 29;
                                        continue;
                                    case -14:
                                        {
                                            // A conditional branch. After instruction 18, an
                                            // intRegister of 46 sends the run to 24, and any other
                                            // value sends it to 11. Because next is changed, a
                                            // later fault is judged by this new target.
                                            interpreter.execute(18);
                                            int result = interpreter.intRegister;
                                            next = 11;
                                            if (result != 24 && result == 46) {
                                                next = 24;
                                            }
                                            break advance;
                                        }
                                    case -13:
                                        break;
                                    case -12:
                                        {
                                            // Instruction 16 leaves a throwable in objectRegister.
                                            // It is thrown inside the try, so it goes through the
                                            // same fault check as any error raised by an
                                            // instruction.
                                            interpreter.execute(16);
                                            throw (Throwable) interpreter.objectRegister;
                                        }
                                    case -11:
                                        i = 30;
                                        continue;
                                    case -10:
                                        i = 32;
                                        continue;
                                    case -9:
                                        {
                                            // Instruction 14 sets a flag in intRegister. A value
                                            // of 0 jumps to 22, and any other value moves on to
                                            // next.
                                            interpreter.execute(14);
                                            if (interpreter.intRegister == 0) {
                                                i = 22;
                                                continue;
                                            }
                                            break advance;
                                        }
                                    case -8:
                                        {
                                            // With intArgument 1, instruction 2 and then
                                            // instruction 13 run, and the integer they leave is
                                            // kept in lastState.
                                            interpreter.intArgument = 1;
                                            interpreter.execute(2);
                                            interpreter.execute(13);
                                            lastState = interpreter.intRegister;
                                            break advance;
                                        }
                                    case -7:
                                        {
                                            // Passes the static stateCode to instruction 9 through
                                            // intArgument.
                                            interpreter.intArgument = stateCode;
                                            interpreter.execute(9);
                                            break advance;
                                        }
                                    case -6:
                                        // The only normal way out of the run. Without a -6 the
                                        // loop goes on until an exception escapes, for example
                                        // ArrayIndexOutOfBoundsException when i moves past the end
                                        // of opcodes.
                                        return;
                                    case -5:
                                        i = 1;
                                        continue;
                                    case -4:
                                        i = 13;
                                        continue;
                                    case -3:
                                        {
                                            // With intArgument 2, instruction 2 prepares two
                                            // values, and each later run of instruction 3 gives
                                            // one of them. The first is taken as the receiver
                                            // whose field is set, and the second becomes that
                                            // receiver's listener, so the two calls must stay in
                                            // this order.
                                            interpreter.intArgument = 2;
                                            interpreter.execute(2);
                                            interpreter.execute(3);
                                            VelveTecClientBootBroadcastReceiver receiver = (VelveTecClientBootBroadcastReceiver) interpreter.objectRegister;
                                            interpreter.execute(3);
                                            receiver.listener = (SensorEventListener) interpreter.objectRegister;
                                            break advance;
                                        }
                                    case -2:
                                        {
                                            // intArgument 1, instruction 2 and then instruction 3
                                            // load the object that owns the handler map. The new
                                            // listener is handed back through objectArgument, and
                                            // instruction 4 consumes it.
                                            interpreter.intArgument = 1;
                                            interpreter.execute(2);
                                            interpreter.execute(3);
                                            VelveTecClientBootBroadcastReceiver owner = (VelveTecClientBootBroadcastReceiver) interpreter.objectRegister;
                                            interpreter.objectArgument = new SensorEventListener() {
                                                // Static, so every instance of this listener class
                                                // shares them. flowCounter changes only in
                                                // onAccuracyChanged, and its parity decides which
                                                // branch onSensorChanged takes.
                                                private static int flowCounter;
                                                private static int flowState = 1;
                                                // round keys used by decodeString
                                                private static int[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0,
                                                        0, 0, 0, 0, 0, 0, 0, 0, 0};

                                                // Turns pairs of ints into four chars per pair and
                                                // returns the first length chars. For example, the
                                                // 20-int arrays passed below give 40 output chars,
                                                // and both calls ask for 40. An odd-length array
                                                // would read data[pos + 1] past the end.
                                                private static String decodeString(int[] data, int length) {
                                                    // The block state lives in static Resources fields,
                                                    // not in locals, so the lock keeps concurrent calls
                                                    // from mixing their halves and index.
                                                    synchronized (Resources.lock) {
                                                        char[] block = new char[4];
                                                        char[] output = new char[data.length << 1];
                                                        // Works on a copy, so permuting the keys never
                                                        // changes the static key array and each call starts
                                                        // from the same keys.
                                                        int[] roundKeys = (int[]) key.clone();
                                                        Resources.index = 0;
                                                        while (true) {
                                                            int pos = Resources.index;
                                                            // Resources.index grows by 2 per pair, so the loop
                                                            // ends once every pair has been decoded.
                                                            if (pos >= data.length) {
                                                                return new String(output, 0, length);
                                                            }
                                                            int word = data[pos];
                                                            char high0 = block[0] = (char) (word >> 16);
                                                            char low0 = block[1] = (char) word;
                                                            // The second int of the pair gives the third and
                                                            // fourth chars, and pos is moved onto that int
                                                            // before its low half is read.
                                                            char high1 = block[2] = (char) (data[pos + 1] >> 16);
                                                            pos++;
                                                            char low1 = block[3] = (char) data[pos];
                                                            // A Java char is an unsigned 16-bit value, so
                                                            // shifting the high char back and adding the low
                                                            // char rebuilds the original 32-bit int exactly.
                                                            Resources.left = (high0 << 16) + low0;
                                                            Resources.right = (high1 << 16) + low1;
                                                            // The key copy is permuted before the block is
                                                            // processed and again after it, so each pair is
                                                            // decoded with key state that depends on how many
                                                            // pairs came before it.
                                                            Resources.permuteKey(roundKeys);
                                                            // Sixteen Feistel rounds. Each round XORs the left
                                                            // half with that round's key, mixes the result into
                                                            // the right half with roundFunction, and then swaps
                                                            // the halves.
                                                            for (int round = 0; round < 16; round++) {
                                                                Resources.right = Resources.roundFunction(Resources.left ^= roundKeys[round])
                                                                        ^ Resources.right;
                                                                int swap = Resources.left;
                                                                Resources.left = Resources.right;
                                                                Resources.right = swap;
                                                            }
                                                            // Reverses the swap done at the end of the last
                                                            // round. Then keys 16 and 17 are applied, so all 18
                                                            // key slots get used.
                                                            int swap = Resources.left;
                                                            Resources.left = Resources.right;
                                                            Resources.right = swap;
                                                            Resources.right = swap ^ roundKeys[16];
                                                            Resources.left ^= roundKeys[17];
                                                            int blockIndex = Resources.index;
                                                            int leftOut = Resources.left;
                                                            block[0] = (char) (leftOut >>> 16);
                                                            block[1] = (char) leftOut;
                                                            int rightOut = Resources.right;
                                                            block[2] = (char) (rightOut >>> 16);
                                                            block[3] = (char) rightOut;
                                                            Resources.permuteKey(roundKeys);
                                                            int offset = Resources.index;
                                                            output[offset << 1] = block[0];
                                                            output[(offset << 1) + 1] = block[1];
                                                            output[(offset << 1) + 2] = block[2];
                                                            output[(offset << 1) + 3] = block[3];
                                                            // Moves two ints forward, matching the pair just
                                                            // used. Each int gives two chars, so output slot
                                                            // offset*2 lines up with input position offset.
                                                            Resources.index = offset + 2;
                                                        }
                                                    }
                                                }

                                                @Override
                                                public final void onSensorChanged(SensorEvent event) {
                                                    try {
                                                        // With flowCounter 0, step is 57, which is odd, so
                                                        // the event is handled. An even step instead reaches
                                                        // the throw null below, which raises a
                                                        // NullPointerException.
                                                        int counter = flowCounter;
                                                        int step = counter + 57;
                                                        flowState = step % 128;
                                                        if ((step % 2 == 0 ? 5 : 22) == 22) {
                                                            // A null event, a null sensor or null values all
                                                            // fall through to the plain return after these
                                                            // checks.
                                                            if (event != null) {
                                                                int step2 = counter + 63;
                                                                flowState = step2 % 128;
                                                                int parity = step2 % 2;
                                                                if ((event.sensor != null ? 58 : 14) == 58) {
                                                                    // This branch is only reached when counter is even
                                                                    // (57 plus counter was odd), so counter plus 113 is
                                                                    // odd and the throw just below is not reached on
                                                                    // this path.
                                                                    counter += 113;
                                                                    flowState = counter % 128;
                                                                    if (counter % 2 == 0) {
                                                                        try {
                                                                            throw null;
                                                                        } catch (Throwable error) {
                                                                            throw error;
                                                                        }
                                                                    }
                                                                    if (event.values != null) {
                                                                        try {
                                                                            // Picks the handler by sensor type. If none is
                                                                            // registered, the lookup gives null and the method
                                                                            // returns without doing anything.
                                                                            Object handler = owner.sensorListeners
                                                                                    .get(event.sensor.getType());
                                                                            if (handler != null) {
                                                                                Object wrapped;
                                                                                try {
                                                                                    Object[] args = {event};
                                                                                    // Wraps the event in a resolved class through its
                                                                                    // SensorEvent constructor. Color.argb(0, 0, 0, 0) is
                                                                                    // 0, so the first argument is 2104, and once
                                                                                    // elapsedRealtime is positive the char argument is
                                                                                    // 24190.
                                                                                    int classId = 2104 - Color.argb(0, 0, 0, 0);
                                                                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                                                                    wrapped = ((Class) com.velvetec.client.BuildConfig.resolveClass(classId,
                                                                                            (char) (24191 - (elapsedRealtime < 0L
                                                                                            ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                                                                            -16777163 - Color.rgb(0, 0, 0)))
                                                                                            .getDeclaredConstructor(SensorEvent.class)
                                                                                            .newInstance(args);
                                                                                } catch (Throwable error) {
                                                                                    Throwable cause = error.getCause();
                                                                                    if (cause != null) {
                                                                                        throw cause;
                                                                                    }
                                                                                    throw error;
                                                                                }
                                                                                try {
                                                                                    Object[] args = {wrapped};
                                                                                    // Calls the method named values on the handler with
                                                                                    // the wrapper. Under the same positive-clock and
                                                                                    // small-touch-slop conditions, its parameter type is
                                                                                    // resolved with the same 2104, 24190 and 53
                                                                                    // arguments as the wrapper's class, so the wrapper
                                                                                    // matches that type.
                                                                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                                                    ((Class) com.velvetec.client.BuildConfig.resolveClass((zoomControlsTimeout
                                                                                            < 0L ? -1
                                                                                            : zoomControlsTimeout == 0L ? 0 : 1)
                                                                                            + 1869,
                                                                                            (char) (49364
                                                                                            - (ViewConfiguration.getMaximumDrawingCacheSize()
                                                                                            >> 24)),
                                                                                            TextUtils.indexOf("", '0', 0, 0) + 43))
                                                                                            .getMethod("values",
                                                                                            (Class) com.velvetec.client.BuildConfig.resolveClass((ViewConfiguration.getTouchSlop()
                                                                                            >> 8) + 2104,
                                                                                            (char) (TextUtils.lastIndexOf("", '0')
                                                                                            + 24191),
                                                                                            TextUtils.getOffsetAfter("", 0) + 53))
                                                                                            .invoke(handler, args);
                                                                                } catch (Throwable error) {
                                                                                    Throwable cause = error.getCause();
                                                                                    if (cause != null) {
                                                                                        throw cause;
                                                                                    }
                                                                                    throw error;
                                                                                }
                                                                            }
                                                                            // Returns both when a handler ran and when none was
                                                                            // found.
                                                                            return;
                                                                        } catch (Exception error) {
                                                                            // Catches only Exception, so an Error rethrown from
                                                                            // the reflective calls skips this reporting and goes
                                                                            // to rethrowUnchecked. When the sensor has a name,
                                                                            // the report uses the name, and otherwise it uses
                                                                            // the numeric type.
                                                                            if (event.sensor.getName() != null) {
                                                                                // ImageFormat.getBitsPerPixel(0) returns -1 for an
                                                                                // unknown format, so the length is 40, which is the
                                                                                // full output for 20 ints.
                                                                                String message = decodeString(new int[]{-1788049221,
                                                                                        1708245604, -120558560, -342815521,
                                                                                        1920062610, -384716091, -1570558704,
                                                                                        -1796153319, -187667758, 574828147,
                                                                                        234239906, 1873535277, 509061862,
                                                                                        1133093957, 1818941882, -947907469,
                                                                                        -1696657262, 454141431, 1445205798,
                                                                                        36706460},
                                                                                        ImageFormat.getBitsPerPixel(0) + 41)
                                                                                        .intern();
                                                                                Object[] args = {event.sensor.getName()};
                                                                                try {
                                                                                    // Arguments are laid out in the order of the getCode
                                                                                    // signature: the caught exception, false, the
                                                                                    // decoded message, and an array holding the sensor
                                                                                    // name.
                                                                                    Object[] reportArgs = new Object[4];
                                                                                    reportArgs[3] = args;
                                                                                    reportArgs[2] = message;
                                                                                    reportArgs[1] = Boolean.FALSE;
                                                                                    reportArgs[0] = error;
                                                                                    ((Class) com.velvetec.client.BuildConfig.resolveClass(7433
                                                                                            - TextUtils.lastIndexOf("", '0', 0, 0),
                                                                                            (char) TextUtils.indexOf("", "", 0),
                                                                                            View.resolveSize(0, 0) + 37))
                                                                                            .getMethod("getCode", Throwable.class,
                                                                                            boolean.class, String.class,
                                                                                            Object[].class).invoke(null, reportArgs);
                                                                                    return;
                                                                                } catch (Throwable reportError) {
                                                                                    Throwable cause = reportError.getCause();
                                                                                    if (cause != null) {
                                                                                        throw cause;
                                                                                    }
                                                                                    throw reportError;
                                                                                }
                                                                            }
                                                                            // Built from an array that differs from the one
                                                                            // above in two ints. 40 minus (edge slop shifted
                                                                            // right by 16) is 40 for any edge slop below 65536.
                                                                            String message = decodeString(new int[]{-1788049221,
                                                                                    1708245604, -120558560, -342815521,
                                                                                    1920062610, -384716091, -1570558704,
                                                                                    -1796153319, -187667758, 574828147,
                                                                                    234239906, 1873535277, 509061862,
                                                                                    1133093957, 1818941882, -947907469,
                                                                                    1685372263, -1524411455, 1445205798,
                                                                                    36706460},
                                                                                    40 - (ViewConfiguration.getEdgeSlop()
                                                                                    >> 16)).intern();
                                                                            // The sensor type is boxed into an Integer so it can
                                                                            // go in the Object[] of message arguments.
                                                                            Object[] args = {event.sensor.getType()};
                                                                            try {
                                                                                Object[] reportArgs = new Object[4];
                                                                                reportArgs[3] = args;
                                                                                reportArgs[2] = message;
                                                                                reportArgs[1] = Boolean.FALSE;
                                                                                reportArgs[0] = error;
                                                                                ((Class) com.velvetec.client.BuildConfig.resolveClass(TextUtils.indexOf("",
                                                                                        "") + 7434,
                                                                                        (char) (ViewConfiguration.getTapTimeout()
                                                                                        >> 16),
                                                                                        TextUtils.indexOf("", '0', 0, 0) + 38))
                                                                                        .getMethod("getCode", Throwable.class,
                                                                                        boolean.class, String.class,
                                                                                        Object[].class).invoke(null, reportArgs);
                                                                                return;
                                                                            } catch (Throwable reportError) {
                                                                                Throwable cause = reportError.getCause();
                                                                                if (cause != null) {
                                                                                    throw cause;
                                                                                }
                                                                                throw reportError;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Reached when the event, its sensor or its values
                                                            // are null.
                                                            return;
                                                        }
                                                        try {
                                                            // Reached when step is even. Throwing null raises a
                                                            // NullPointerException, which the outer catch
                                                            // rethrows unchanged.
                                                            throw null;
                                                        } catch (Throwable error) {
                                                            throw error;
                                                        }
                                                    } catch (Throwable unexpected) {
                                                        // Passes any throwable, including a checked cause
                                                        // unwrapped from reflection, out of a method that
                                                        // declares none.
                                                        throw rethrowUnchecked(unexpected);
                                                    }
                                                }

                                                @Override
                                                public final void onAccuracyChanged(Sensor sensor, int accuracy) {
                                                    // Sets flowCounter from the current flowState, which
                                                    // steers the next onSensorChanged call. For example,
                                                    // after one handled event flowState is 113, so step
                                                    // is 230, flowCounter becomes 102 and the method
                                                    // returns; the next event then gives 159, which is
                                                    // odd, and is handled.
                                                    int step = flowState + 117;
                                                    flowCounter = step % 128;
                                                    if ((step % 2 != 0 ? 1 : 0) != 1) {
                                                        return;
                                                    }
                                                    try {
                                                        throw null;
                                                    } catch (Throwable error) {
                                                        throw error;
                                                    }
                                                }

                                                // The cast to T is erased at runtime, so the
                                                // original throwable propagates as it is and the
                                                // RuntimeException return type is only there to make
                                                // throw statements compile.
                                                private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
                                                        throws T {
                                                    throw (T) thrown;
                                                }
                                            };
                                            // Instruction 4 consumes objectArgument, so the
                                            // listener must be assigned before this call.
                                            interpreter.execute(4);
                                            break advance;
                                        }
                                    case -1:
                                        i = 6;
                                        continue;
                                    default:
                                        // Any result that is not one of the listed negative codes
                                        // just moves on to next.
                                        break advance;
                                }
                            } catch (Throwable thrown) {
                                // Breaking to failed or to caught reaches the same fault check
                                // after both blocks, with failure holding the error.
                                failure = thrown;
                                break failed;
                            }
                            // Only case -13 gets here, because its plain break leaves the switch
                            // instead of the advance block. The receiver's Object hashCode() becomes
                            // the argument of instruction 9 before the run moves on to next.
                            try {
                                interpreter.intArgument = 1;
                                interpreter.execute(2);
                                interpreter.execute(3);
                                interpreter.intArgument = ((VelveTecClientBootBroadcastReceiver) interpreter.objectRegister)
                                        .hashCode();
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break caught;
                            }
                            try {
                                interpreter.execute(9);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                        }
                        try {
                            // The normal step forward: i becomes i + 1, or 11 or 24 after a -14
                            // result.
                            i = next;
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                    }
                }
                // faults raised by instructions 24 to 28 go to the handler at 23
                if (next < 25 || next > 29) {
                    // For example, a fault at index 10 has next equal to 11, which is outside 25
                    // to 29, so it leaves the loop and reaches the outer catch.
                    throw failure;
                }
                // For example, a fault at index 26 has next equal to 27. The error is given to
                // instruction 21 through objectArgument, and the run resumes at index 23.
                interpreter.objectArgument = failure;
                interpreter.execute(21);
                i = 23;
            }
        } catch (Throwable unexpected) {
            // Lets any checked exception from reflection or from the instructions leave
            // initializeSensors without a throws clause.
            throw sneakyThrow(unexpected);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast does no check at runtime, so any Throwable is thrown
        // as it is.
        throw (T) thrown;
    }
}
