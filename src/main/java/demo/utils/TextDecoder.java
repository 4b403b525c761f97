package demo.utils;

/**
 * Reads a string out of a slice of a string table. The tables keep their strings hidden and the
 * key is not applied here, so the string comes out as the table holds it.
 */
public class TextDecoder {
    public static String decode(short[] data, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) data[start + i];
        }
        return new String(chars);
    }
}
