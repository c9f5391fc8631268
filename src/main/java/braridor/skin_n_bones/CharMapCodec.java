/*
 * Maps strings character by character between two fixed tables: encode replaces each character
 * found in PLAIN_CHARS with the SHUFFLED_CHARS character at the same index, and decode does the
 * lookup the other way round.
 */
package braridor.skin_n_bones;

public class CharMapCodec {
    public static String PLAIN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 '_-.!";
    public static String SHUFFLED_CHARS = "vnS'yP!Ius-hBTFwMH1RVtL5.dmjUNz3o9l_8W2AaOQ6JEbp0GfZkeiqYcx rDXK7Cg4";

    public static String encode(String input) {
        char[] result = new char[input.length()];

        for (int i = 0; i < result.length; i++) {
            char c = input.charAt(i);
            // indexOf gives -1 for a character missing from the source table, and that character
            // is copied as it is, so the output length always equals the input length.
            int index = PLAIN_CHARS.indexOf(c);

            result[i] = index == -1 ? c : SHUFFLED_CHARS.charAt(index);
        }

        return new String(result);
    }

    public static String decode(String input) {
        char[] result = new char[input.length()];

        for (int i = 0; i < result.length; i++) {
            char c = input.charAt(i);
            int index = SHUFFLED_CHARS.indexOf(c);

            result[i] = index == -1 ? c : PLAIN_CHARS.charAt(index);
        }

        return new String(result);
    }
}
