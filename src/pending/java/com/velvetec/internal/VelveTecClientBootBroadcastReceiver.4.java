/*
 * Runs a small instruction interpreter. values() builds a list of ints from strings decoded out of
 * the static getCode table, then walks that list with an index, sending each entry through an
 * onGeolocationAvailable helper built around this receiver and switching on the helper's answer.
 * Each case either sets the index outright, does work and moves to the next entry, or returns.
 * Cases pass values to and from the helper through its CancelReason, BuildConfig, CustomFields and
 * ClientDeviceConfigListenerNotFoundException fields, and some make reflective calls. Throwables
 * raised inside the loop are matched by position, and those that escape are rethrown unchecked
 * through sneakyThrow. getCode must be filled before values() runs, because the first decoding
 * step indexes into it.
 */
package com.velvetec.internal;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Array;

public final class VelveTecClientBootBroadcastReceiver {

    /**
     * Mixed into one decoding key as configSeed & 0x1ef and into another as configSeed | 0x85; it
     * keeps the int default of zero unless other code assigns it.
     */
    public static int configSeed;
    /**
     * Byte table indexed throughout values() for the arguments of every CancelReason decoding call
     * and for some direct key values; a null table fails on the first access.
     */
    public static byte[] getCode;
    /**
     * Written only by opcode -22, which copies the helper's BuildConfig value here after the
     * helper's BuildConfig(13) call.
     */
    private static int getMessage;
    /**
     * Read by opcode -21, which hands it to the helper's CancelReason field before calling
     * BuildConfig(9).
     */
    private static int get;
    private static int[] ClientDeviceConfigListenerNotFoundException;
    private static char CustomFields;
    /**
     * Instance field that opcode -7 reads from whichever receiver object the helper currently
     * holds in CustomFields.
     */
    private SensorManager values;
    private final SparseArray<Object> valueOf = new SparseArray<>();
    /**
     * Starts as null and is read by opcode -11 from a receiver taken out of CustomFields, so that
     * opcode can pass on null when nothing has set it.
     */
    private SensorEventListener CancelReason = null;

    /**
     * Returns normally only through opcode -19. Any throwable that the in-loop handler does not
     * absorb, checked or not, leaves through sneakyThrow without a throws clause.
     */
    public final void values() {
        try {
            // One helper serves the whole run, and every opcode is passed through it before the
            // switch. Later cases keep reading the fields it updates, so it must not be recreated
            // inside the loop.
            onGeolocationAvailable onGeolocationAvailable = new onGeolocationAvailable(this);

            // Decode the instruction list: an encoded string split by an encoded separator,
            // each token parsed to an int through reflection.
            String program = CancelReason(getCode[9], (short) (getCode[9] | 0x328), (short) 298);
            // The separator is decoded with the same byte for its first and third arguments, and
            // the second argument is that byte OR 0xa14.
            String separator = CancelReason(getCode[7], (short) (getCode[7] | 0xa14), (short) getCode[7]);
            // The same key appears in every decoding that supplies the class whose method splits
            // the program string, so those calls name one class.
            short stringClassKey = (short) 1265;
            Object[] tokens;
            try {
                // The class that owns the method and the class of its single parameter are decoded
                // from identical arguments. The result is cast to Object[], so a different return
                // type fails here with ClassCastException.
                tokens = (Object[]) Class.forName(CancelReason(getCode[324], stringClassKey, (short) getCode[648]))
                        .getMethod(CancelReason(getCode[357], (short) 805, (short) getCode[2]),
                                Class.forName(CancelReason(getCode[324], stringClassKey, (short) getCode[648])))
                        .invoke(program, new Object[]{separator});
            } catch (Throwable e) {
                // unwrap the exception thrown by the reflective call
                Throwable cause = e.getCause();
                // Reflective invoke wraps exceptions thrown by the target, so unwrapping lets the
                // outer handler see the real exception type. A throwable with no cause is rethrown
                // as it is.
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // One int per token, in token order. The interpreter index i addresses this array
            // directly, so jump targets below are positions in it.
            int[] instructions = new int[tokens.length];
            for (int index = 0; index < tokens.length; index++) {
                Object boxed;
                try {
                    // Static one-argument call with a null receiver. It takes the token and yields
                    // an object whose no-argument method, called next, must return an Integer.
                    boxed = Class.forName(CancelReason(getCode[324], (short) 315, (short) -getCode[317]))
                            .getMethod(CancelReason((byte) (configSeed & 0x1ef), (short) 2021, (short) getCode[6]),
                                    Class.forName(CancelReason(getCode[324], stringClassKey, (short) getCode[648])))
                            .invoke(null, new Object[]{tokens[index]});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int value;
                try {
                    // Casting to Integer and unboxing into an int means a null or non-Integer
                    // result throws here, before the loop starts.
                    value = (Integer) Class.forName(CancelReason(getCode[324], (short) 315, (short) -getCode[317]))
                            .getMethod(CancelReason((byte) (getCode[324] - 1), (short) 2027, (short) getCode[16]),
                                    (Class<?>[]) null)
                            .invoke(boxed, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                instructions[index] = value;
            }

            // Run the instructions: each opcode either jumps, advances to the next one or returns.
            int i = 0;
            // The only exits are the return in opcode -19 and a throwable that the handler below
            // does not redirect.
            while (true) {
                try {
                    advance:
                    {
                        // The switch is on the value the helper returns for the stored entry, not
                        // on the entry itself. Any value outside -36..-1 takes the default branch
                        // and simply advances.
                        switch (onGeolocationAvailable.BuildConfig(instructions[i])) {
                            case -36:
                                // Plain break leaves only the switch and reaches the continue
                                // after it, so i stays at the value just assigned and the next
                                // pass reads that entry.
                                i = 86;
                                break;
                            case -35:
                                onGeolocationAvailable.BuildConfig(18);
                                int i3 = onGeolocationAvailable.BuildConfig;
                                // The test is true for every value except 74, so only 74 leads to
                                // 77 and everything else goes to 41.
                                if (i3 == 16 || i3 != 74) {
                                    i = 41;
                                    break;
                                }
                                i = 77;
                                break;
                            case -34:
                                i = 81;
                                break;
                            case -33:
                                onGeolocationAvailable.BuildConfig(18);
                                // Two-way branch on the helper result after BuildConfig(18): zero
                                // goes to 20, any other value goes to 14.
                                i = onGeolocationAvailable.BuildConfig == 0 ? 20 : 14;
                                break;
                            case -32:
                                onGeolocationAvailable.BuildConfig(16);
                                // Throws whatever the helper holds in CustomFields after
                                // BuildConfig(16). The handler below decides by position whether
                                // the loop resumes.
                                throw (Throwable) onGeolocationAvailable.CustomFields;
                            case -31:
                                i = 87;
                                break;
                            case -30:
                                i = 89;
                                break;
                            case -29:
                                onGeolocationAvailable.BuildConfig(23);
                                // A zero result jumps to 75. Otherwise break advance leaves the
                                // labeled block, so the i++ after it moves to the next entry.
                                if (onGeolocationAvailable.BuildConfig == 0) {
                                    i = 75;
                                    break;
                                }
                                break advance;
                            case -28:
                                i = 82;
                                break;
                            case -27:
                                i = 84;
                                break;
                            case -26:
                                onGeolocationAvailable.BuildConfig(110);
                                if (onGeolocationAvailable.BuildConfig == 0) {
                                    i = 65;
                                    break;
                                }
                                break advance;
                            case -25:
                                i = 1;
                                break;
                            case -24:
                                i = 52;
                                break;
                            case -23:
                                onGeolocationAvailable.BuildConfig(23);
                                if (onGeolocationAvailable.BuildConfig == 0) {
                                    i = 51;
                                    break;
                                }
                                break advance;
                            case -22:
                                // Sets the helper's CancelReason to 1 before the BuildConfig
                                // calls, the same first step used by several other opcodes.
                                onGeolocationAvailable.CancelReason = 1;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(13);
                                getMessage = onGeolocationAvailable.BuildConfig;
                                break advance;
                            case -21:
                                onGeolocationAvailable.CancelReason = get;
                                onGeolocationAvailable.BuildConfig(9);
                                break advance;
                            case -20:
                                i = 43;
                                break;
                            case -19:
                                return;
                            // Gathers four values from the helper in order, a Throwable, a flag
                            // (nonzero means true), a String and an Object[], then passes them to
                            // a static getCode method of a class looked up at runtime.
                            case -18: {
                                onGeolocationAvailable.CancelReason = 4;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(3);
                                Throwable reported = (Throwable) onGeolocationAvailable.CustomFields;
                                onGeolocationAvailable.BuildConfig(13);
                                boolean flag = onGeolocationAvailable.BuildConfig != 0;
                                onGeolocationAvailable.BuildConfig(3);
                                String text = (String) onGeolocationAvailable.CustomFields;
                                onGeolocationAvailable.BuildConfig(3);
                                Object[] extras = (Object[]) onGeolocationAvailable.CustomFields;
                                try {
                                    Object[] arguments = {reported, flag, text, extras};
                                    // The numeric key and the two small values that follow are
                                    // computed from platform calls rather than written as
                                    // constants, and together they select the class returned by
                                    // com.velvetec.client.BuildConfig.valueOf.
                                    int classKey = TextUtils.indexOf("", '0') + 7435;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class<?> target = (Class<?>) com.velvetec.client.BuildConfig.valueOf(classKey,
                                            (char) (1 - (globalActionKeyTimeout < 0L ? -1
                                                    : globalActionKeyTimeout == 0L ? 0 : 1)),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 38);
                                    // A null receiver in invoke means getCode is expected to be
                                    // static. The boolean parameter is matched by boolean.class,
                                    // and the boxed flag is unboxed by reflection.
                                    target.getMethod("getCode", Throwable.class, boolean.class, String.class,
                                            Object[].class).invoke(null, arguments);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                break advance;
                            }
                            case -17:
                                onGeolocationAvailable.CancelReason = 1;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(13);
                                int i5 = onGeolocationAvailable.BuildConfig;
                                // Builds an array whose element type is a class found by name and
                                // whose length is the helper's BuildConfig value. A negative
                                // length makes Array.newInstance throw NegativeArraySizeException,
                                // which then goes to the handler below.
                                onGeolocationAvailable.ClientDeviceConfigListenerNotFoundException = Array.newInstance(Class.forName(CancelReason(getCode[324], (short) 2940, (short) getCode[648])), i5);
                                onGeolocationAvailable.BuildConfig(4);
                                break advance;
                            case -16:
                                onGeolocationAvailable.CancelReason = ViewConfiguration.getTapTimeout();
                                onGeolocationAvailable.BuildConfig(9);
                                break advance;
                            case -15:
                                // A constant int table stored into the helper, followed by
                                // BuildConfig(4), the same step other opcodes use after storing a
                                // result.
                                onGeolocationAvailable.ClientDeviceConfigListenerNotFoundException = new int[]{305398132, 1701782261, 1410738002, -184259141, -1846177294, -497166149, -650164850, 877713361, -262874436, 1507200912, 1918388870, 1683041326, 1456493685, -349382844, 1919590643, -1449583700, 286959257, 1487936823, 1147806825, 1953110253};
                                onGeolocationAvailable.BuildConfig(4);
                                break advance;
                            case -14:
                                i = 66;
                                break;
                            case -13:
                                i = 38;
                                break;
                            // Takes a target object and one argument from the helper and calls a
                            // decoded one-parameter method on the target. Whatever that method
                            // returns is not kept.
                            case -12: {
                                onGeolocationAvailable.CancelReason = 2;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(3);
                                Object target = onGeolocationAvailable.CustomFields;
                                onGeolocationAvailable.BuildConfig(3);
                                Object argument = onGeolocationAvailable.CustomFields;
                                try {
                                    Class.forName(CancelReason((byte) 53, (short) (configSeed | 0x85), (short) getCode[269]))
                                            .getMethod(CancelReason((byte) -getCode[268], (short) 2898, (short) getCode[237]),
                                                    Class.forName(CancelReason((byte) 53, (short) 1133, (short) (getCode[1119] + 1))))
                                            .invoke(target, new Object[]{argument});
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                break advance;
                            }
                            case -11:
                                onGeolocationAvailable.CancelReason = 1;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(3);
                                // The cast requires that CustomFields holds a
                                // VelveTecClientBootBroadcastReceiver. Otherwise
                                // ClassCastException goes to the handler.
                                onGeolocationAvailable.ClientDeviceConfigListenerNotFoundException = ((VelveTecClientBootBroadcastReceiver) onGeolocationAvailable.CustomFields).CancelReason;
                                onGeolocationAvailable.BuildConfig(4);
                                break advance;
                            case -10:
                                i = 20;
                                break;
                            case -9:
                                i = 14;
                                break;
                            case -8:
                                onGeolocationAvailable.BuildConfig(110);
                                // Conditional fall-through: a zero result jumps to 13, any other
                                // value moves to the next entry in the same way as break advance.
                                i = onGeolocationAvailable.BuildConfig == 0 ? 13 : i + 1;
                                break;
                            case -7:
                                onGeolocationAvailable.CancelReason = 1;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(3);
                                onGeolocationAvailable.ClientDeviceConfigListenerNotFoundException = ((VelveTecClientBootBroadcastReceiver) onGeolocationAvailable.CustomFields).values;
                                onGeolocationAvailable.BuildConfig(4);
                                break advance;
                            case -6: {
                                onGeolocationAvailable.CancelReason = 1;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(3);
                                String message = (String) onGeolocationAvailable.CustomFields;
                                try {
                                    ((Class<?>) com.velvetec.client.BuildConfig.valueOf(7433
                                            - ExpandableListView.getPackedPositionChild(0L),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 38))
                                            .getMethod("valueOf", String.class).invoke(null, new Object[]{message});
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                break advance;
                            }
                            case -5: {
                                onGeolocationAvailable.CancelReason = 1;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(3);
                                Object target = onGeolocationAvailable.CustomFields;
                                Object result;
                                try {
                                    // Invokes a decoded no-argument method on the object taken
                                    // from CustomFields and stores the result for the helper. A
                                    // null target makes invoke throw NullPointerException.
                                    result = Class.forName(CancelReason(getCode[324], (short) 1265, (short) getCode[648]))
                                            .getMethod(CancelReason((byte) (getCode[324] - 1), (short) 1310, (short) getCode[10]),
                                                    (Class<?>[]) null)
                                            .invoke(target, (Object[]) null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                onGeolocationAvailable.ClientDeviceConfigListenerNotFoundException = result;
                                onGeolocationAvailable.BuildConfig(4);
                                break advance;
                            }
                            case -4: {
                                onGeolocationAvailable.CancelReason = 2;
                                onGeolocationAvailable.BuildConfig(2);
                                onGeolocationAvailable.BuildConfig(3);
                                int[] encoded = (int[]) onGeolocationAvailable.CustomFields;
                                onGeolocationAvailable.BuildConfig(13);
                                // Hands the int array and the helper's current BuildConfig value
                                // to the two-argument BuildConfig of this class, then stores what
                                // it returns back in the helper.
                                onGeolocationAvailable.ClientDeviceConfigListenerNotFoundException = BuildConfig(encoded, onGeolocationAvailable.BuildConfig);
                                onGeolocationAvailable.BuildConfig(4);
                                break advance;
                            }
                            case -3:
                                // Like opcodes -21 and -16, this loads a value into CancelReason
                                // and then calls BuildConfig(9). Here the value is the key repeat
                                // timeout.
                                onGeolocationAvailable.CancelReason = ViewConfiguration.getKeyRepeatTimeout();
                                onGeolocationAvailable.BuildConfig(9);
                                break advance;
                            case -2:
                                onGeolocationAvailable.ClientDeviceConfigListenerNotFoundException = new int[]{-1641876920, -1482091007, 457747695, 277116990, -2049146779, 1024318566, -262874436, 1507200912, 1919590643, -1449583700, 286959257, 1487936823, 1147806825, 1953110253};
                                onGeolocationAvailable.BuildConfig(4);
                                break advance;
                            case -1:
                                i = 33;
                                break;
                            default:
                                // Unrecognized results are skipped: i advances by one and nothing
                                // else happens.
                                break advance;
                        }
                        // Reached only after a jump case, so i is not incremented.
                        continue;
                    }
                    // Reached after break advance, which moves to the next entry.
                    i++;
                    continue;
                } catch (Throwable e) {
                    // exception ranges are checked against the position after the failing instruction
                    int next = i + 1;
                    // Worked example: a throwable at i = 12 gives next = 13, which is inside
                    // 9..14. If it is an instance of the decoded class, execution resumes at 21.
                    // Because the first range wins, next = 14 always takes the first branch.
                    if (Class.forName(CancelReason(getCode[324], (short) 2580, (short) getCode[245])).isInstance(e) && next >= 9 && next <= 14) {
                        i = 21;
                    } else if (Class.forName(CancelReason(getCode[324], (short) 2580, (short) getCode[245])).isInstance(e) && next >= 14 && next <= 20) {
                        i = 21;
                    } else if (Class.forName(CancelReason(getCode[324], (short) 2580, (short) getCode[245])).isInstance(e) && next >= 61 && next <= 66) {
                        i = 21;
                    } else if (next >= 78 && next <= 81) {
                        i = 76;
                    } else {
                        // Anything outside the ranges, including an index past the end of
                        // instructions, leaves the loop and reaches sneakyThrow.
                        throw e;
                    }
                    // The caught throwable is handed to the helper so the code at the resume point
                    // can reach it.
                    onGeolocationAvailable.ClientDeviceConfigListenerNotFoundException = e;
                }
                // Runs only after the handler has redirected i, because both normal paths in the
                // try block continue or return before reaching this call.
                onGeolocationAvailable.BuildConfig(21);
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally. Declaring it to return RuntimeException lets it
            // sit after throw, so the compiler treats this path as ending.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }

    /**
     * Calls Object's hashCode directly, so the value is the identity-based hash whatever this
     * class might override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
