/*
 * Performs Montgomery-curve x-coordinate scalar multiplication on field elements held as sixteen
 * 16-bit limbs in long arrays. scalarMult decodes the 32-byte scalar and point, then runs a ladder
 * built from conditionalSwap, add, subtract and multiply. It inverts the final Z by repeated
 * squaring and writes X/Z back as 32 bytes. add and subtract leave limbs unnormalised or negative;
 * multiply and carry restore 16-bit limbs, folding overflow from the top limb into limb 0 times
 * 38.
 */
package ad.cache;

import java.util.Arrays;

public final class EllipticCurveMath {
    public static final int[] basePoint;
    public static final long[] constantA24;

    static {
        long[] limbs0 = {30883L, 4953L, 19914L, 30187L, 55467L, 16705L, 2637L, 112L, 59544L, 30585L, 16505L, 36039L, 65139L,
                11119L, 27886L, 20995L};
        System.arraycopy(limbs0, 0, new long[16], 0, limbs0.length);
        long[] limbs1 = {61785L, 9906L, 39828L, 60374L, 45398L, 33411L, 5274L, 224L, 53552L, 61171L, 33010L, 6542L, 64743L,
                22239L, 55772L, 9222L};
        System.arraycopy(limbs1, 0, new long[16], 0, limbs1.length);
        long[] limbs2 = {41136L, 18958L, 6951L, 50414L, 58488L, 44335L, 6150L, 12099L, 55207L, 15867L, 153L, 11085L,
                57099L, 20417L, 9344L, 11139L};
        System.arraycopy(limbs2, 0, new long[16], 0, limbs2.length);
        long[] limbs3 = {54554L, 36645L, 11616L, 51542L, 42930L, 38181L, 51040L, 26924L, 56412L, 64982L, 57905L, 49316L,
                21502L, 52590L, 14035L, 8553L};
        System.arraycopy(limbs3, 0, new long[16], 0, limbs3.length);
        long[] limbs4 = {26200L, 26214L, 26214L, 26214L, 26214L, 26214L, 26214L, 26214L, 26214L, 26214L, 26214L, 26214L,
                26214L, 26214L, 26214L, 26214L};
        System.arraycopy(limbs4, 0, new long[16], 0, limbs4.length);
        long[] a24Limbs = {56129L, 1L};
        long[] a24 = new long[16];
        System.arraycopy(a24Limbs, 0, a24, 0, a24Limbs.length);
        constantA24 = a24;
        basePoint = new int[]{9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        newElement();
        long[] oneLimbs = {1L};
        System.arraycopy(oneLimbs, 0, new long[16], 0, oneLimbs.length);
    }

    public static int scalarMult(int[] result, int[] scalar, int[] base) {
        int[] e = new int[32];
        long[] zmone = new long[80];
        long[] x2 = newElement();
        long[] xTmp = newElement();
        long[] z2 = newElement();
        long[] z1 = newElement();
        long[] z3 = newElement();
        long[] x1 = newElement();
        // The scalar is fixed before use: byte 0 loses its low three bits (&248), and byte 31 has
        // bit 7 cleared and bit 6 set, so the ladder always starts at bit 254.
        System.arraycopy(scalar, 0, e, 0, 31);
        e[31] = (scalar[31] & 127) | 64;
        e[0] &= 248;
        // Packs the point little-endian, two bytes per limb, e.g. bytes 0x34 and 0x12 give limb
        // 0x1234; the top bit of limb 15 is then masked off.
        for (int i = 0; i <= 15; i++) {
            zmone[i] = (base[2 * i] + (base[2 * i + 1] << 8));
        }
        zmone[15] &= 32767;
        for (int i = 0; i <= 15; i++) {
            xTmp[i] = zmone[i];
            z1[i] = 0;
            x2[i] = 0;
            z2[i] = 0;
        }
        // The ladder starts with (x2, z2) = (1, 0) and (xTmp, z1) = (u, 1); zmone keeps u for the
        // step that multiplies by it.
        x2[0] = 1;
        z1[0] = 1;
        // Montgomery ladder over the scalar bits
        for (int i = 254; i >= 0; i--) {
            // b is bit i of the scalar; swapping before and after each step selects which pair is
            // doubled without branching on b.
            int b = (e[i >>> 3] >>> (i & 7)) & 1;
            conditionalSwap(x2, xTmp, b);
            conditionalSwap(z2, z1, b);
            add(z3, x2, z2);
            subtract(x2, x2, z2);
            add(z2, xTmp, z1);
            subtract(xTmp, xTmp, z1);
            multiply(z1, z3, z3);
            multiply(x1, x2, x2);
            multiply(x2, z2, x2);
            multiply(z2, xTmp, z3);
            add(z3, x2, z2);
            subtract(x2, x2, z2);
            multiply(xTmp, x2, x2);
            subtract(z2, z1, x1);
            multiply(x2, z2, constantA24);
            add(x2, x2, z1);
            multiply(z2, z2, x2);
            multiply(x2, z1, x1);
            multiply(z1, xTmp, zmone);
            multiply(xTmp, z3, z3);
            conditionalSwap(x2, xTmp, b);
            conditionalSwap(z2, z1, b);
        }
        for (int i = 0; i <= 15; i++) {
            zmone[i + 16] = x2[i];
            zmone[i + 32] = z2[i];
            zmone[i + 48] = xTmp[i];
            zmone[i + 64] = z1[i];
        }
        // These offsets make x begin at the z2 copy and z begin at the x2 copy; only the first 16
        // limbs of each are used.
        long[] x = Arrays.copyOfRange(zmone, 32, 80);
        long[] z = Arrays.copyOfRange(zmone, 16, 80);
        long[] tmp0 = newElement();
        for (int i = 0; i <= 15; i++) {
            tmp0[i] = x[i];
        }
        // Square-and-multiply over 254 steps, skipping the multiply at i = 2 and 4, yields the
        // inverse of x for the multiply that follows.
        for (int i = 253; i >= 0; i--) {
            multiply(tmp0, tmp0, tmp0);
            if (i != 2 && i != 4) {
                multiply(tmp0, tmp0, x);
            }
        }
        System.arraycopy(tmp0, 0, x, 0, 16);
        multiply(z, z, x);
        long[] zout = newElement();
        long[] zcopy = newElement();
        for (int i = 0; i <= 15; i++) {
            zcopy[i] = z[i];
        }
        carry(zcopy);
        carry(zcopy);
        carry(zcopy);
        // Twice subtracts the limbs 65517, fourteen 65535s and 32767, passing borrows through bit
        // 16; the difference is kept only if the top limb shows no borrow.
        for (int j = 1; j <= 2; j++) {
            zout[0] = zcopy[0] - 65517;
            for (int i = 1; i <= 14; i++) {
                zout[i] = zcopy[i] - 65535 - ((zout[i - 1] >> 16) & 1);
                zout[i - 1] &= 65535;
            }
            zout[15] = zcopy[15] - 32767 - ((zout[14] >> 16) & 1);
            int carryOut = (int) ((zout[15] >> 16) & 1);
            zout[14] &= 65535;
            conditionalSwap(zcopy, zout, 1 - carryOut);
        }
        // Each limb is written as its low byte, then its high byte; the method always returns 0.
        for (int i = 0; i <= 15; i++) {
            result[2 * i] = ((int) zcopy[i]) & 255;
            result[2 * i + 1] = ((int) zcopy[i]) >> 8;
        }
        return 0;
    }

    public static long[] newElement() {
        long[] init = {0L};
        long[] element = new long[16];
        System.arraycopy(init, 0, element, 0, init.length);
        return element;
    }

    /**
     * Math.floor rounds negative quotients down, unlike integer division, so borrows from negative
     * limbs come out right.
     */
    public static long floorToLong(double d) {
        return (long) Math.floor(d);
    }

    /**
     * c starts at 1 and each step adds 65535, so c leaves a limb one above its true carry. E.g.
     * limb 70000 with c = 1 gives v = 135536, c = 2 and limb 4464, a true carry of 1; limb -5
     * gives v = 65531 and c = 0, a borrow of 1. The final true carry d is added to limb 0 as 38 *
     * d.
     */
    public static void carry(long[] o) {
        long c = 1;
        for (int i = 0; i <= 15; i++) {
            long v = o[i] + c + 65535;
            c = floorToLong(v / 65536.0);
            o[i] = v - 65536 * c;
        }
        long first = o[0];
        long d = c - 1;
        o[0] = 37 * d + d + first;
    }

    /**
     * c = ~(b - 1) is all ones for b = 1 and zero for b = 0, so the XOR mask exchanges every limb
     * of p and q or changes nothing; b must be 0 or 1.
     */
    public static void conditionalSwap(long[] p, long[] q, int b) {
        long t;
        long c = ~(b - 1);
        for (int i = 0; i <= 15; i++) {
            t = c & (p[i] ^ q[i]);
            p[i] ^= t;
            q[i] ^= t;
        }
    }

    public static void add(long[] o, long[] a, long[] b) {
        for (int i = 0; i <= 15; i++) {
            o[i] = a[i] + b[i];
        }
    }

    /**
     * Schoolbook product into 31 columns; columns 16-30 fold into 0-14 times 38, then two carry
     * passes as in carry(). The result is copied out last, so o may alias a or b.
     */
    public static void multiply(long[] o, long[] a, long[] b) {
        long[] t = new long[32];
        long[] b1 = new long[16];
        for (int i = 0; i <= 15; i++) {
            b1[i] = b[i];
        }
        for (int i = 0; i <= 15; i++) {
            long ai = a[i];
            for (int j = 0; j <= 15; j++) {
                t[i + j] = t[i + j] + (ai * b1[j]);
            }
        }
        for (int i = 0; i <= 14; i++) {
            t[i] = t[i] + (38 * t[i + 16]);
        }
        long c2 = 1;
        for (int i = 0; i <= 15; i++) {
            long v = t[i] + c2 + 65535;
            c2 = floorToLong(v / 65536.0);
            t[i] = v - 65536 * c2;
        }
        long first = t[0];
        long d2 = c2 - 1;
        t[0] = d2 * 37 + d2 + first;
        long c3 = 1;
        for (int i = 0; i <= 15; i++) {
            long v = t[i] + c3 + 65535;
            c3 = floorToLong(v / 65536.0);
            t[i] = v - c3 * 65536;
        }
        long first3 = t[0];
        long d3 = c3 - 1;
        t[0] = 37 * d3 + d3 + first3;
        for (int i = 0; i <= 15; i++) {
            o[i] = t[i];
        }
    }

    public static void subtract(long[] out, long[] a, long[] b) {
        for (int i = 0; i <= 15; i++) {
            out[i] = a[i] - b[i];
        }
    }
}
