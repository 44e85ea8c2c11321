/*
 * Holds one string constant, trash, computed once when the class is initialized. An anonymous
 * object's toString builds the value: it fills a 39-byte array one index at a time, each byte
 * coming from a fixed int that is shifted right, and turns the array into a String. The anonymous
 * object is discarded after that single call, so only the resulting string stays in the field.
 */
package sellerinfo.coutloot.utils;

public class Constants {
    // Assembled at runtime from shifted integer values.
    public static final String trash = new Object() {
        // A scratch slot that each step overwrites before using it; it holds no meaning between
        // steps.
        int value;

        @Override
        public String toString() {
            // The size is fixed at 39 and every index from 0 to 38 is assigned exactly once below.
            byte[] bytes = new byte[39];
            value = -1605881775;
            // The >>> operator shifts in zeros from the left whatever the sign, and the (byte)
            // cast then keeps only the lowest 8 bits of the result, so each byte depends on the
            // int and its own shift count.
            bytes[0] = (byte) (value >>> 13);
            value = -1526875359;
            bytes[1] = (byte) (value >>> 23);
            value = 16098165;
            bytes[2] = (byte) (value >>> 17);
            value = 1176279559;
            bytes[3] = (byte) (value >>> 20);
            value = 350231471;
            bytes[4] = (byte) (value >>> 22);
            value = 149286708;
            bytes[5] = (byte) (value >>> 5);
            value = -1606350130;
            bytes[6] = (byte) (value >>> 10);
            value = -1399299495;
            bytes[7] = (byte) (value >>> 14);
            value = -672978533;
            bytes[8] = (byte) (value >>> 3);
            value = 1417986442;
            bytes[9] = (byte) (value >>> 20);
            value = -1174911884;
            bytes[10] = (byte) (value >>> 8);
            value = 1304793459;
            bytes[11] = (byte) (value >>> 21);
            value = 1930102479;
            bytes[12] = (byte) (value >>> 13);
            value = -1271772436;
            bytes[13] = (byte) (value >>> 23);
            value = -736692702;
            bytes[14] = (byte) (value >>> 12);
            value = 1607418779;
            bytes[15] = (byte) (value >>> 4);
            value = -8918;
            // Negative inputs follow the same rule as positive ones, since >>> ignores the sign
            // and only the low 8 bits survive the cast.
            bytes[16] = (byte) (value >>> 6);
            value = -166503591;
            bytes[17] = (byte) (value >>> 11);
            value = 212672797;
            bytes[18] = (byte) (value >>> 2);
            value = 1688527561;
            bytes[19] = (byte) (value >>> 10);
            value = -1321290436;
            bytes[20] = (byte) (value >>> 4);
            value = 767111141;
            bytes[21] = (byte) (value >>> 7);
            value = 2044076716;
            bytes[22] = (byte) (value >>> 7);
            value = -1366090806;
            bytes[23] = (byte) (value >>> 14);
            value = -1708504572;
            bytes[24] = (byte) (value >>> 13);
            value = 345819606;
            bytes[25] = (byte) (value >>> 5);
            value = -2116058678;
            bytes[26] = (byte) (value >>> 2);
            value = -1969548769;
            bytes[27] = (byte) (value >>> 11);
            value = 36016260;
            bytes[28] = (byte) (value >>> 1);
            value = -189735258;
            bytes[29] = (byte) (value >>> 15);
            value = -1662390696;
            bytes[30] = (byte) (value >>> 22);
            value = 608658604;
            bytes[31] = (byte) (value >>> 4);
            value = 1395576332;
            bytes[32] = (byte) (value >>> 19);
            value = -379193468;
            bytes[33] = (byte) (value >>> 18);
            value = -1831257172;
            bytes[34] = (byte) (value >>> 22);
            value = -1149637943;
            bytes[35] = (byte) (value >>> 16);
            value = -584963795;
            bytes[36] = (byte) (value >>> 7);
            value = 1552960882;
            bytes[37] = (byte) (value >>> 5);
            value = 140059475;
            bytes[38] = (byte) (value >>> 16);
            // new String(byte[]) decodes with the platform's default charset, so the resulting
            // characters depend on that charset.
            return new String(bytes);
        }
    }.toString();
}
