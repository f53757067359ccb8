package com.velvetec.internal;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.SparseArray;

public final class SensorDataCollector {
    public static int stringSeed;
    public static byte[] stringData;
    private static int lastStatus;
    private static int statusFlag;
    private static int[] cipherKey;
    private static long xorLong;
    private static char xorChar;
    private static int xorInt;
    private SensorManager bgSensorManager;
    private final SparseArray<Object> aCache = new SparseArray<>();
    private SensorEventListener bgSensorListener = null;

    static {
        stringSeed = 0;
        stringData = null;
        // initialize() runs before cipherKey and xorInt are assigned. Any decryptBlocks call made
        // from it fails on a null key, and any decryptChars call sees xorInt as 0. Whatever it
        // stores in stringSeed or stringData is kept, because those two are reset only before the
        // call.
        initialize();
        lastStatus = 0;
        statusFlag = 1;
        // There are 18 words: one per round for the 16 rounds, then key[16] and key[17] for the
        // final whitening.
        cipherKey = new int[]{-1113132399, -175161044, -245559499, -1867988793,
                854892520, 1680660673, 576086976, -1457733470, -1467982672, -819346551, 1316504028, -1798531922,
                1248576801, -1658588616, -1245804661, -832161364, 809722024, -1449184574};
        xorLong = 0L;
        xorChar = '\0';
        xorInt = 1047608766;
    }

    // Decrypts pairs of ints as 16-round Feistel blocks and keeps the first length chars.
    private static String decryptBlocks(int[] data, int length) {
        // BlockCipherState holds static working fields, so every use has to run under its lock.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            // mixKey changes the key it is given, so each call works on a copy. The shared key
            // then starts the same every time.
            int[] key = (int[]) cipherKey.clone();
            BlockCipherState.index = 0;
            while (true) {
                int index = BlockCipherState.index;
                // data must have an even length, or data[index + 1] throws on the last int. length
                // must be at most data.length * 2.
                if (index >= data.length) {
                    return new String(output, 0, length);
                }
                int word = data[index];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                // Each block reads two ints, data[index] and data[index + 1], and splits them into
                // four 16-bit chars.
                char c2 = block[2] = (char) (data[index + 1] >> 16);
                index++;
                char c3 = block[3] = (char) data[index];
                BlockCipherState.left = (c0 << 16) + c1;
                BlockCipherState.right = (c2 << 16) + c3;
                // The key is mixed once before each block and once after it, so the blocks must be
                // done in order.
                BlockCipherState.mixKey(key);
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= key[round]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // This swap undoes the one made in the last round, before the whitening words are
                // applied.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ key[16];
                BlockCipherState.left ^= key[17];
                int currentIndex = BlockCipherState.index;
                int left = BlockCipherState.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipherState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipherState.mixKey(key);
                int position = BlockCipherState.index;
                output[position << 1] = block[0];
                output[(position << 1) + 1] = block[1];
                output[(position << 1) + 2] = block[2];
                output[(position << 1) + 3] = block[3];
                // index moves by two ints, and each block writes four chars at index * 2. For
                // example, four ints fill output[0..7].
                BlockCipherState.index = position + 2;
            }
        }
    }

    // Decrypts the data chars with a keystream built from the two seed strings.
    private static String decryptChars(int shift, String keyText, String stateText, char mask, String dataText) {
        char[] data = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
        char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        synchronized (CharCipherState.lock) {
            // A null keyText or stateText fails here. Both arrays need at least four chars, since
            // slots are taken modulo 4.
            char[] keys = (char[]) keyChars.clone();
            char[] states = (char[]) stateChars.clone();
            keys[0] = (char) (mask ^ keys[0]);
            states[2] += (char) shift;
            int length = data.length;
            char[] output = new char[length];
            CharCipherState.index = 0;
            while (true) {
                int index = CharCipherState.index;
                if (index >= length) {
                    return new String(output);
                }
                // This is a multiply-with-carry step. Slot index % 4 gives the next value, and
                // slot (index + 3) % 4 takes the new key and carry.
                int nextSlot = (index + 2) % 4;
                int lastSlot = (index + 3) % 4;
                int product = keys[index % 4] * 32718;
                char carry = states[nextSlot];
                char value = (char) ((product + carry) % 65535);
                CharCipherState.lastChar = value;
                states[lastSlot] = (char) ((keys[lastSlot] * 32718 + carry) / 65535);
                keys[lastSlot] = value;
                int current = CharCipherState.index;
                // The cast keeps only the low 16 bits of the combined XOR.
                output[current] = (char) (int) (value ^ data[current] ^ xorLong ^ xorInt ^ xorChar);
                CharCipherState.index = current + 1;
            }
        }
    }

    // Runs a virtualized instruction sequence over the collector; yields its sensor cache.
    static SparseArray accessSensorValues(SensorDataCollector collector) {
        try {
            BytecodeInterpreter interpreter = new BytecodeInterpreter(collector);
            // stringData must already be filled. A null table fails here.
            byte[] table = SensorDataCollector.stringData;
            String target = decodeString((byte) table[9], (short) 682, (short) (stringSeed | 0x21));
            byte seedByte = table[7];
            byte argumentSeed = (byte) seedByte;
            String argument = decodeString(argumentSeed, (short) (argumentSeed | 0xa14), (short) seedByte);
            int pc;
            short classLength;
            Object[] parts;
            try {
                Object[] args = new Object[1];
                pc = 0;
                args[0] = argument;
                byte classSeed = (byte) table[324];
                classLength = (short) 1265;
                parts = (Object[]) Class.forName(decodeString(classSeed, classLength, (short) table[648]))
                        .getMethod(decodeString((byte) table[357], (short) 805, (short) table[2]),
                        Class.forName(decodeString((byte) table[324], classLength, (short) table[648]))).invoke(target, args);
            } catch (Throwable e) {
                // Reflection wraps failures of the called method. The cause is rethrown so callers
                // see the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Every element returned is turned into an int through a second pair of reflective
            // calls. The result is one int opcode per slot.
            int[] program = new int[parts.length];
            for (int partIndex = 0; partIndex < parts.length; partIndex++) {
                Object part = parts[partIndex];
                byte[] partTable;
                short numberClassLength;
                Object boxed;
                try {
                    Object[] args = {part};
                    partTable = SensorDataCollector.stringData;
                    byte classSeed = (byte) partTable[324];
                    numberClassLength = (short) 315;
                    boxed = Class.forName(decodeString(classSeed, numberClassLength, (short) -partTable[317]))
                            .getMethod(decodeString((byte) (stringSeed & 0x1ef), (short) 2021, (short) partTable[6]),
                            Class.forName(decodeString((byte) partTable[324], classLength, (short) partTable[648])))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decodeString((byte) partTable[324], numberClassLength, (short) -partTable[317]))
                            .getMethod(decodeString((byte) (partTable[324] - 1), (short) 2027, (short) partTable[16]),
                            null).invoke(boxed, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                program[partIndex] = intValue;
            }
            while (true) {
                int next = pc + 1;
                Throwable e;
                fault: {
                    failed: {
                        proceed: {
                            storeStatus: {
                                int result;
                                try {
                                    // A negative result sends pc to a fixed slot. Any other result
                                    // falls through to pc + 1.
                                    switch (interpreter.execute(program[pc])) {
                                        case -16:
                                            pc = 35;
                                            continue;
                                        case -15:
                                            {
                                                pc = 18;
                                                interpreter.execute(18);
                                                next = interpreter.intResult;
                                                // Only a result of 56 leaves pc at 18. Every other
                                                // value sends it to 7.
                                                if (next == 53 || next != 56) {
                                                    pc = 7;
                                                }
                                                continue;
                                            }
                                        case -14:
                                            pc = 1;
                                            continue;
                                        case -13:
                                            pc = 34;
                                            continue;
                                        case -12:
                                            {
                                                interpreter.execute(23);
                                                if (interpreter.intResult == 0) {
                                                    // A zero result skips ahead to slot 33 instead of pc
                                                    // + 1.
                                                    next = 33;
                                                }
                                                break proceed;
                                            }
                                        case -11:
                                            {
                                                interpreter.execute(16);
                                                throw (Throwable) interpreter.objectResult;
                                            }
                                        case -10:
                                            pc = 36;
                                            continue;
                                        case -9:
                                            pc = 38;
                                            continue;
                                        case -8:
                                            {
                                                interpreter.execute(23);
                                                result = interpreter.intResult;
                                                break;
                                            }
                                        case -7:
                                            break storeStatus;
                                        case -6:
                                            {
                                                interpreter.intArgument = statusFlag;
                                                interpreter.execute(9);
                                                break proceed;
                                            }
                                        case -5:
                                            {
                                                interpreter.execute(16);
                                                return (SparseArray) interpreter.objectResult;
                                            }
                                        case -4:
                                            pc = 22;
                                            continue;
                                        case -3:
                                            pc = 9;
                                            continue;
                                        case -2:
                                            {
                                                interpreter.intArgument = 1;
                                                interpreter.execute(2);
                                                interpreter.execute(3);
                                                // objectResult must be a SensorDataCollector at this
                                                // point, or the cast throws ClassCastException.
                                                interpreter.objectArgument = ((SensorDataCollector) interpreter.objectResult).aCache;
                                                interpreter.execute(4);
                                                break proceed;
                                            }
                                        case -1:
                                            pc = 4;
                                            continue;
                                        default:
                                            break proceed;
                                    }
                                } catch (Throwable thrown) {
                                    e = thrown;
                                    break failed;
                                }
                                if (result == 0) {
                                    // A zero result jumps to slot 16.
                                    next = 16;
                                }
                                break proceed;
                            }
                            try {
                                interpreter.intArgument = 1;
                            } catch (Throwable thrown) {
                                e = thrown;
                                break fault;
                            }
                            try {
                                interpreter.execute(2);
                                interpreter.execute(13);
                                // This is the only place lastStatus is written, and it persists
                                // across calls.
                                lastStatus = interpreter.intResult;
                            } catch (Throwable thrown) {
                                e = thrown;
                                break failed;
                            }
                        }
                        try {
                            pc = next;
                            continue;
                        } catch (Throwable thrown) {
                            e = thrown;
                        }
                    }
                }
                // Only instructions 19..22 have a handler; other failures propagate.
                if (next < 19 || next > 22) {
                    throw e;
                }
                interpreter.objectArgument = e;
                // The handler gets the exception as its argument, and the loop then resumes at
                // slot 17.
                interpreter.execute(21);
                pc = 17;
            }
        } catch (Throwable undeclared) {
            // The method declares no checked exceptions, so any Throwable is passed on through
            // rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Builds a string from running sums over the string data table.
    private static String decodeString(short base, int offset, short lastIndex) {
        // The result has lastIndex + 1 bytes. A negative lastIndex throws
        // NegativeArraySizeException.
        int length = lastIndex + 1;
        int position = offset + 4;
        byte[] table = SensorDataCollector.stringData;
        // The first byte is base + 44. Each later byte adds the next table entry, starting at
        // offset + 5. For example, base 0 with table[offset + 5] = 3 gives the bytes 44 and 47.
        int value = base + 44;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int written;
        if (table == null) {
            // Without a table only a one-byte result can be built. A longer one reads
            // table[position] and throws.
            value += position;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            bytes[written] = (byte) value;
            if (written == last) {
                // With a high byte of 0, each byte maps to one char from 0 to 255. Negative bytes
                // become 128 to 255.
                return new String(bytes, 0);
            }
            written++;
            // The byte cast lets the running sum wrap. Only its low 8 bits are stored.
            value += table[position];
        }
    }
}
