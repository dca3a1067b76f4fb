/*
 * Builds exponent and logarithm tables for a finite field of size elements by repeated doubling
 * reduced by primitivePoly, then answers multiply and inverse by table lookups instead of
 * polynomial arithmetic. The tables are filled once in the constructor and only read afterwards;
 * zeroPoly and onePoly are Dispatcher objects holding the constant coefficients 0 and 1 over this
 * field.
 */
package app.galois;

import app.core.Dispatcher;

public final class GaloisField {

    // Field constants
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_256_QR = new GaloisField(0x11D, 256, 0);

    public static final GaloisField FIELD_256_DATA_MATRIX = new GaloisField(0x12D, 256, 1);
    public static final GaloisField DATA_MATRIX_FIELD = FIELD_256_DATA_MATRIX;

    public static final GaloisField AZTEC_PARAM_FIELD = FIELD_16;


    public final int[] expTable;
    public final int[] logTable;
    public final int primitivePoly;
    public final int size;
    public final Dispatcher zeroPoly;
    public final Dispatcher onePoly;
    public final int generatorBase;


    public GaloisField(final int primitive, final int size, final int b) {
        this.primitivePoly = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        // Example for FIELD_16: x runs 1, 2, 4, 8, then 16 reaches size, 16 ^ 0x13 is 3 and the
        // mask keeps it, so expTable[4] is 3; for these power-of-two sizes the mask keeps x below
        // size.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stopping at size - 2 keeps expTable[size - 1] from overwriting an earlier log entry.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zeroPoly = new Dispatcher(this, new int[]{0});
        onePoly = new Dispatcher(this, new int[]{1});
    }

    public final int inverse(final int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // log a plus (size - 1 - log a) is size - 1, one full cycle; for a = 2 in FIELD_16 this
        // reads expTable[14].
        return expTable[size - logTable[a] - 1];
    }

    public final int multiply(final int a, final int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Nonzero elements repeat with period size - 1, hence the modulus; in FIELD_16, 2 times 8
        // adds logs 1 and 3, which gives expTable[4], or 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitivePoly) + ',' + size + ')';
    }
}
