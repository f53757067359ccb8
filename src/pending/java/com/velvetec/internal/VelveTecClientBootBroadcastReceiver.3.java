package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Array;

public final class VelveTecClientBootBroadcastReceiver {
    public static int keySeed;
    public static byte[] keyTable;
    private static int loadedValue;
    private static int storedValue;
    private static int[] cachedCodes;
    private static char cachedChar;
    private static int cachedIndex;
    private SensorManager sensorManager;
    private final SparseArray<Object> objectsByKey = new SparseArray<>();
    private SensorEventListener sensorListener = null;

    // Splits the encoded program into opcodes and runs them on an interpreter frame.
    public final void handle(Object obj) {
        try {
            InterpreterFrame frame = new InterpreterFrame(this, obj);
            byte[] table = keyTable;
            byte programOffset = (byte) table[9];
            short programLength = (short) (programOffset | 0x7fe);
            String program = decrypt(programOffset, programLength, (short) (programLength & 0xa00));
            byte separatorKey = table[7];
            String separator = decrypt(separatorKey, (short) (separatorKey | 0xa14), (short) separatorKey);
            short stringClassLength;
            Object[] parts;
            try {
                Object[] splitArgs = {separator};
                byte classOffset = (byte) table[324];
                stringClassLength = (short) 1265;
                parts = (Object[]) Class.forName(decrypt(classOffset, stringClassLength, (short) table[648]))
                        .getMethod(decrypt((byte) table[357], (short) 805, (short) table[2]),
                                Class.forName(decrypt((byte) table[324], stringClassLength, (short) table[648])))
                        .invoke(program, splitArgs);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int[] opcodes = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                Object part = parts[i];
                byte[] codeTable;
                short integerClassLength;
                Object boxed;
                try {
                    Object[] parseArgs = {part};
                    codeTable = keyTable;
                    byte classOffset = (byte) codeTable[324];
                    integerClassLength = (short) 315;
                    boxed = Class.forName(decrypt(classOffset, integerClassLength, (short) -codeTable[317]))
                            .getMethod(decrypt((byte) (keySeed & 0x1ef), (short) 2021, (short) codeTable[6]),
                                    Class.forName(decrypt((byte) codeTable[324], stringClassLength, (short) codeTable[648])))
                            .invoke(null, parseArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int opcode;
                try {
                    opcode = (Integer) Class.forName(decrypt((byte) codeTable[324], integerClassLength, (short) -codeTable[317]))
                            .getMethod(decrypt((byte) (codeTable[324] - 1), (short) 2027, (short) codeTable[16]), null)
                            .invoke(boxed, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                opcodes[i] = opcode;
            }
            int pc = 0;

            // main loop
            while (true) {
                int next = pc + 1;
                try {
                    switch (frame.exec(opcodes[pc])) {
                        case -64:
                            pc = 146;
                            continue;
                        case -63: {
                            frame.exec(18);
                            next = frame.intOut;
                            if (next != 0 && next == 1) {
                                next = 118;
                            } else {
                                next = 143;
                            }
                            break;
                        }
                        case -62: {
                            frame.exec(16);
                            throw (Throwable) frame.objOut;
                        }
                        case -61:
                            pc = 147;
                            continue;
                        case -60:
                            pc = 149;
                            continue;
                        case -59: {
                            frame.exec(14);
                            if (frame.intOut == 0) {
                                next = 141;
                            }
                            break;
                        }
                        case -58:
                            pc = 1;
                            continue;
                        case -57:
                            pc = 131;
                            continue;
                        case -56: {
                            frame.exec(14);
                            if (frame.intOut == 0) {
                                next = 130;
                            }
                            break;
                        }
                        case -55: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(13);
                            storedValue = frame.intOut;
                            break;
                        }
                        case -54: {
                            frame.intIn = loadedValue;
                            frame.exec(9);
                            break;
                        }
                        case -53:
                            pc = 120;
                            continue;
                        case -52:
                            return;
                        case -51: {
                            frame.intIn = 4;
                            frame.exec(2);
                            frame.exec(3);
                            Throwable throwable = (Throwable) frame.objOut;
                            frame.exec(13);
                            boolean isActive = frame.intOut != 0;
                            frame.exec(3);
                            String str = (String) frame.objOut;
                            frame.exec(3);
                            Object[] objectArgs = (Object[]) frame.objOut;
                            try {
                                Object[] reportArgs = {throwable, isActive, str, objectArgs};
                                int classId = 7433 - TextUtils.lastIndexOf("", '0', 0, 0);
                                char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class reporter = (Class) com.velvetec.client.BuildConfig.resolveClass(classId, classKey,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 37);
                                reporter.getMethod("getCode", Throwable.class, boolean.class, String.class, Object[].class)
                                        .invoke(null, reportArgs);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            break;
                        }
                        case -50: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(13);
                            int arrayLength = frame.intOut;
                            byte[] caseTable = keyTable;
                            frame.objIn = Array.newInstance(Class.forName(decrypt((byte) caseTable[324], (short) 2940, (short) caseTable[648])), arrayLength);
                            frame.exec(4);
                            break;
                        }
                        case -49:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -48: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(13);
                            frame.intIn = Color.alpha(frame.intOut);
                            frame.exec(9);
                            break;
                        }
                        case -47:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -46: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object str = frame.objOut;
                            int parsed;
                            try {
                                Object[] parseArgs = {str};
                                byte[] caseTable = keyTable;
                                parsed = (Integer) Class.forName(decrypt((byte) 53, (short) 252, (short) caseTable[251]))
                                        .getMethod(decrypt((byte) (caseTable[324] + 1), (short) 272, (short) -caseTable[317]), String.class)
                                        .invoke(null, parseArgs);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = parsed;
                            frame.exec(9);
                            break;
                        }
                        case -45:
                            frame.intIn = -1355110202;
                            frame.exec(9);
                            break;
                        case -44:
                            pc = 132;
                            continue;
                        case -43: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object object = frame.objOut;
                            int hasThem;
                            try {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                hasThem = ((Boolean) ((Class) com.velvetec.client.BuildConfig.resolveClass(448
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46600),
                                        27 - Color.green(0)))
                                        .getMethod("combine", null).invoke(object, null)).booleanValue() ? 1 : 0;
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = hasThem;
                            frame.exec(9);
                            break;
                        }
                        case -42: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object bd = frame.objOut;
                            int result;
                            try {
                                result = (Integer) ((Class) com.velvetec.client.BuildConfig.resolveClass(446 - MotionEvent.axisFromString(""),
                                        (char) (46600 - TextUtils.getOffsetBefore("", 0)),
                                        ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 27))
                                        .getMethod("getWorkInfosLiveData", null).invoke(bd, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -41: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object bd = frame.objOut;
                            int result;
                            try {
                                result = (Integer) ((Class) com.velvetec.client.BuildConfig.resolveClass(447 - TextUtils.indexOf("", ""),
                                        (char) (46600 - View.resolveSizeAndState(0, 0, 0)),
                                        View.MeasureSpec.getSize(0) + 27))
                                        .getMethod("then", null).invoke(bd, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -40: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object bd = frame.objOut;
                            float result;
                            try {
                                result = (Float) ((Class) com.velvetec.client.BuildConfig.resolveClass(View.resolveSize(0, 0) + 447,
                                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 46600),
                                        27 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                        .getMethod("WorkContinuation", null).invoke(bd, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.floatIn = result;
                            frame.exec(60);
                            break;
                        }
                        case -39:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -38: {
                            long time;
                            try {
                                byte[] caseTable = keyTable;
                                time = (Long) Class.forName(decrypt((byte) 53, (short) 288, (short) caseTable[321]))
                                        .getMethod(decrypt((byte) -caseTable[328], (short) 641, (short) caseTable[230]), null)
                                        .invoke(null, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.longIn = time;
                            frame.exec(57);
                            break;
                        }
                        case -37:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -36: {
                            frame.intIn = 3;
                            frame.exec(2);
                            frame.exec(3);
                            Object bd = frame.objOut;
                            frame.exec(13);
                            int start = frame.intOut;
                            frame.exec(13);
                            int end = frame.intOut;
                            int result;
                            try {
                                Object[] callArgs = {bd, start, end};
                                byte helperOffset = (byte) 53;
                                byte[] caseTable = keyTable;
                                Class<?> helper = Class.forName(decrypt(helperOffset, (short) (helperOffset | 0x9ca), (short) caseTable[321]));
                                String methodName = decrypt((byte) (caseTable[235] + 1), (short) 1107, (short) caseTable[28]);
                                Class<?> firstType = Class.forName(decrypt((byte) caseTable[324], (short) 1315, (short) caseTable[321]));
                                result = (Integer) helper.getMethod(methodName, firstType, int.class, int.class).invoke(null, callArgs);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -35: {
                            frame.intIn = 8;
                            frame.exec(2);
                            frame.exec(3);
                            VelveTecClientBootBroadcastReceiver receiver = (VelveTecClientBootBroadcastReceiver) frame.objOut;
                            frame.exec(13);
                            int code = frame.intOut;
                            frame.exec(3);
                            String actionValue = (String) frame.objOut;
                            frame.exec(31);
                            long time = frame.longOut;
                            frame.exec(13);
                            int extra = frame.intOut;
                            frame.exec(13);
                            boolean check = frame.intOut != 0;
                            frame.exec(3);
                            Object objArgs = frame.objOut;
                            frame.exec(3);
                            receiver.notifyEvent(code, actionValue, time, extra, check, objArgs, frame.objOut);
                            break;
                        }
                        case -34: {
                            frame.intIn = 2;
                            frame.exec(2);
                            frame.exec(30);
                            float x = frame.floatOut;
                            frame.exec(30);
                            float y = frame.floatOut;
                            Object point;
                            try {
                                Object[] pointArgs = {x, y};
                                Class factory = (Class) com.velvetec.client.BuildConfig.resolveClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 1870,
                                        (char) (49364 - View.getDefaultSize(0, 0)),
                                        42 - Color.red(0));
                                point = factory.getMethod("BuildConfig", float.class, float.class).invoke(null, pointArgs);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.objIn = point;
                            frame.exec(4);
                            break;
                        }
                        case -33: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object object = frame.objOut;
                            float result;
                            try {
                                result = (Float) ((Class) com.velvetec.client.BuildConfig.resolveClass(446 - TextUtils.lastIndexOf("", '0'),
                                        (char) (View.MeasureSpec.getMode(0) + 46600),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 27))
                                        .getMethod("onDestroy", null).invoke(object, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.floatIn = result;
                            frame.exec(60);
                            break;
                        }
                        case -32: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object object = frame.objOut;
                            float result;
                            try {
                                result = (Float) ((Class) com.velvetec.client.BuildConfig.resolveClass(447 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        (char) (Color.green(0) + 46600),
                                        27 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                        .getMethod("doWork", null).invoke(object, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.floatIn = result;
                            frame.exec(60);
                            break;
                        }
                        case -31: {
                            Object values;
                            try {
                                float minVolume = AudioTrack.getMinVolume();
                                values = ((Class) com.velvetec.client.BuildConfig.resolveClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1870,
                                        (char) (49364 - KeyEvent.getDeadChar(0, 0)),
                                        42 - KeyEvent.keyCodeFromString("")))
                                        .getMethod("values", null).invoke(null, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.objIn = values;
                            frame.exec(4);
                            break;
                        }
                        case -30: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object str = frame.objOut;
                            int result;
                            try {
                                result = ((Boolean) ((Class) com.velvetec.client.BuildConfig.resolveClass((ViewConfiguration.getTouchSlop() >> 8) + 447,
                                        (char) (46600 - TextUtils.getOffsetBefore("", 0)),
                                        26 - TextUtils.indexOf("", '0')))
                                        .getMethod("OneTimeWorkRequest", null).invoke(str, null)).booleanValue() ? 1 : 0;
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -29: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object data = frame.objOut;
                            int result;
                            try {
                                float val = PointF.length(0.0F, 0.0F);
                                int classId = (val > 0.0F ? 1 : val == 0.0F ? 0 : -1) + 447;
                                char msg = (char) (46600 - View.resolveSizeAndState(0, 0, 0));
                                long elapsedRealTime = SystemClock.elapsedRealtime();
                                result = (Integer) ((Class) com.velvetec.client.BuildConfig.resolveClass(classId, msg,
                                        (elapsedRealTime < 0L ? -1 : elapsedRealTime == 0L ? 0 : 1) + 26))
                                        .getMethod("CombineContinuationsWorker", null).invoke(data, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -28: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object object = frame.objOut;
                            int result;
                            try {
                                result = (Integer) ((Class) com.velvetec.client.BuildConfig.resolveClass((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 447,
                                        (char) (46600 - TextUtils.getTrimmedLength("")),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 27))
                                        .getMethod("setEventHandler", null).invoke(object, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -27:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -26: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(13);
                            frame.intIn = Color.green(frame.intOut);
                            frame.exec(9);
                            break;
                        }
                        case -25:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -24: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            frame.intIn = MotionEvent.axisFromString((String) frame.objOut);
                            frame.exec(9);
                            break;
                        }
                        case -23:
                            frame.intIn = -1282707029;
                            frame.exec(9);
                            break;
                        case -22: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object bd = frame.objOut;
                            int result;
                            try {
                                result = ((Boolean) ((Class) com.velvetec.client.BuildConfig.resolveClass(TextUtils.indexOf("", "") + 447,
                                        (char) (TextUtils.indexOf("", "") + 46600),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 27))
                                        .getMethod("onStartCommand", null).invoke(bd, null)).booleanValue() ? 1 : 0;
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -21: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object arrData = frame.objOut;
                            int result;
                            try {
                                int classId = Color.green(0) + 447;
                                char charPoint = (char) (View.MeasureSpec.getMode(0) + 46600);
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                result = (Integer) ((Class) com.velvetec.client.BuildConfig.resolveClass(classId, charPoint,
                                        28 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)))
                                        .getMethod("WarmingUpLocationProvidersService", null).invoke(arrData, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -20: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object object = frame.objOut;
                            int result;
                            try {
                                int classId = 447 - Color.blue(0);
                                char state = (char) ((android.os.Process.myPid() >> 22) + 46600);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                result = (Integer) ((Class) com.velvetec.client.BuildConfig.resolveClass(classId, state,
                                        28 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                        .getMethod("onCreate", null).invoke(object, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -19: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object object = frame.objOut;
                            float result;
                            try {
                                result = (Float) ((Class) com.velvetec.client.BuildConfig.resolveClass(TextUtils.indexOf("", "", 0) + 447,
                                        (char) (46600 - Color.green(0)),
                                        27 - (android.os.Process.myPid() >> 22)))
                                        .getMethod("onBind", null).invoke(object, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.floatIn = result;
                            frame.exec(60);
                            break;
                        }
                        case -18: {
                            frame.intIn = 5;
                            frame.exec(2);
                            frame.exec(13);
                            int trimVal = frame.intOut;
                            frame.exec(3);
                            String str1 = (String) frame.objOut;
                            frame.exec(3);
                            String str2 = (String) frame.objOut;
                            frame.exec(13);
                            char actionValue = (char) frame.intOut;
                            frame.exec(3);
                            frame.objIn = decryptChars(trimVal, str1, str2, actionValue, (String) frame.objOut);
                            frame.exec(4);
                            break;
                        }
                        case -17:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -16:
                            frame.intIn = ViewConfiguration.getMaximumFlingVelocity();
                            frame.exec(9);
                            break;
                        case -15:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -14:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -13: {
                            frame.intIn = 2;
                            frame.exec(2);
                            frame.exec(3);
                            Object actDataOne = frame.objOut;
                            frame.exec(3);
                            Object actDataTwo = frame.objOut;
                            int result;
                            try {
                                Object[] callArgs = {actDataOne, actDataTwo};
                                byte helperOffset = (byte) 53;
                                byte[] caseTable = keyTable;
                                Class<?> helper = Class.forName(decrypt(helperOffset, (short) (helperOffset | 0x9ca), (short) caseTable[321]));
                                String methodName = decrypt((byte) (caseTable[324] - 1), (short) 1302, (short) caseTable[6]);
                                byte typeOffset = (byte) caseTable[324];
                                short typeLength = (short) 1315;
                                Class<?> firstType = Class.forName(decrypt(typeOffset, typeLength, (short) caseTable[321]));
                                Class<?> secondType = Class.forName(decrypt((byte) caseTable[324], typeLength, (short) caseTable[321]));
                                result = (Integer) helper.getMethod(methodName, firstType, secondType).invoke(null, callArgs);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -12:
                            frame.objIn = "";
                            frame.exec(4);
                            break;
                        case -11:
                            frame.intIn = -855274592;
                            frame.exec(9);
                            break;
                        case -10: {
                            frame.intIn = 7;
                            frame.exec(2);
                            frame.exec(3);
                            VelveTecClientBootBroadcastReceiver receiver = (VelveTecClientBootBroadcastReceiver) frame.objOut;
                            frame.exec(13);
                            int actValue = frame.intOut;
                            frame.exec(3);
                            String abValue = (String) frame.objOut;
                            frame.exec(30);
                            float eventValue = frame.floatOut;
                            frame.exec(31);
                            long time = frame.longOut;
                            frame.exec(13);
                            int extra = frame.intOut;
                            frame.exec(13);
                            receiver.notifyValue(actValue, abValue, eventValue, time, extra, frame.intOut != 0);
                            break;
                        }
                        case -9: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object bool = frame.objOut;
                            int result;
                            try {
                                result = ((Boolean) ((Class) com.velvetec.client.BuildConfig.resolveClass(447 - TextUtils.getOffsetAfter("", 0),
                                        (char) (View.getDefaultSize(0, 0) + 46600),
                                        27 - TextUtils.indexOf("", "", 0, 0)))
                                        .getMethod("CollectNetStatsWorker", null).invoke(bool, null)).booleanValue() ? 1 : 0;
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -8: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object obj2 = frame.objOut;
                            int result;
                            try {
                                result = (Integer) ((Class) com.velvetec.client.BuildConfig.resolveClass(447 - View.MeasureSpec.getMode(0),
                                        (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 46600),
                                        TextUtils.indexOf("", '0', 0) + 28))
                                        .getMethod("ILogger$Level", null).invoke(obj2, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -7: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object obj2 = frame.objOut;
                            int result;
                            try {
                                result = (Integer) ((Class) com.velvetec.client.BuildConfig.resolveClass(Color.green(0) + 447,
                                        (char) (TextUtils.getTrimmedLength("") + 46600),
                                        27 - View.resolveSize(0, 0)))
                                        .getMethod("Constants", null).invoke(obj2, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.intIn = result;
                            frame.exec(9);
                            break;
                        }
                        case -6: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object obj2 = frame.objOut;
                            float result;
                            try {
                                int classId = TextUtils.indexOf("", "") + 447;
                                char dualChar = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 46600);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                result = (Float) ((Class) com.velvetec.client.BuildConfig.resolveClass(classId, dualChar,
                                        28 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                        .getMethod("CollectRootDataWorker", null).invoke(obj2, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.floatIn = result;
                            frame.exec(60);
                            break;
                        }
                        case -5: {
                            frame.intIn = 1;
                            frame.exec(2);
                            frame.exec(3);
                            Object any = frame.objOut;
                            Object result;
                            try {
                                byte[] caseTable = keyTable;
                                result = Class.forName(decrypt((byte) caseTable[324], stringClassLength, (short) caseTable[648]))
                                        .getMethod(decrypt((byte) (caseTable[324] - 1), (short) 1310, (short) caseTable[10]), null)
                                        .invoke(any, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            frame.objIn = result;
                            frame.exec(4);
                            break;
                        }
                        case -4: {
                            frame.intIn = 2;
                            frame.exec(2);
                            frame.exec(3);
                            int[] codes = (int[]) frame.objOut;
                            frame.exec(13);
                            frame.objIn = decryptInts(codes, frame.intOut);
                            frame.exec(4);
                            break;
                        }
                        case -3: {
                            frame.intIn = 2;
                            frame.exec(2);
                            frame.exec(13);
                            int groupPosition = frame.intOut;
                            frame.exec(13);
                            frame.longIn = ExpandableListView.getPackedPositionForChild(groupPosition, frame.intOut);
                            frame.exec(57);
                            break;
                        }
                        case -2: {
                            int[] arrValue = new int[]{2102294016, -1901040347, 1179432699, 959261570, -1382564147, 1363801468, 339900574, -2044955997};
                            frame.objIn = arrValue;
                            frame.exec(4);
                            break;
                        }
                        case -1:
                            pc = 114;
                            continue;
                        default:
                            break;
                    }
                } catch (Throwable error) {
                    byte[] errorTable = keyTable;
                    if (Class.forName(decrypt((byte) errorTable[324], (short) 2580, (short) errorTable[245])).isInstance(error)
                            && next >= 1 && next <= 97) {
                        next = 97;
                    } else {
                        if (next < 144 || next > 146) {
                            throw error;
                        }
                        next = 142;
                    }
                    frame.objIn = error;
                    frame.exec(21);
                }
                pc = next;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}
