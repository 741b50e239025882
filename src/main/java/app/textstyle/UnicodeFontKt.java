/*
 * Turns one letter into a stylised look-alike string, with one alphabet per method. Most methods
 * first upper-case the input with Locale.US and then test it against "A" through "Z" in an if/else
 * chain; the first match replaces the value with a fixed string. toSerifMixed and
 * toCyrillicLookalike skip the case folding and test upper- and lower-case keys separately. No
 * method shares state or calls another, so a caller can apply any of them to each character of a
 * text in any order. Input that matches no key is returned rather than rejected, so digits, spaces
 * and punctuation pass through.
 */
package app.textstyle;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only static functions and no fields, so every call is independent and the result depends
 * only on the argument. Each method compares the whole argument with a one-letter key, so the
 * caller must pass one character at a time. A longer string such as "ab" matches no key and comes
 * back unmapped (upper-cased by the folding methods). A method that needs a new letter needs its
 * own branch, because no table is shared between methods.
 */
public final class UnicodeFontKt {
    public static final String toSymbolUpper(String char_str) {
        // Kotlin's null check throws at once for a null argument, naming the parameter "a", so
        // none of the code below ever sees null.
        Intrinsics.checkNotNullParameter(char_str, "a");
        // A fixed locale keeps the folding the same on every device; under a Turkish default
        // locale "i" would upper-case to a dotted capital I, miss the "I" key and come back
        // unmapped.
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        // Folding first lets one chain of 26 upper-case keys serve both "q" and "Q". The result is
        // also what is returned when no key matches, so an unmapped lower-case input comes back
        // upper-case, and "ß" comes back as "SS".
        String str = char_str.toUpperCase(locale);
        // Only asserts the upper-cased value is not null; it does not change str.
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            // The keys are distinct, so their order never changes the result; it only sets how
            // many comparisons run, from one for "A" up to 26 for "Z" or for an unmapped input.
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u039b";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "\u03e6";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\u3108";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\u00d0";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\u0190";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "F";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "\u0193";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "\u043d";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\u026a";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "\uff8c";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\u049a";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\u0141";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "\u0bf1";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\u041b";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\u00d8";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\u00fe";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "\u04a8";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\u5c3a";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "\u3089";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\u0164";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "\u0426";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\u0194";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\u019c";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "\u03c7";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u03e4";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\u1e94";
            }
        } catch (Exception e) {
        }
        // Holds either the replacement from the matching branch or the upper-cased input when no
        // branch matched.
        return str;
    }

    /**
     * Same case-folding lookup as toSymbolUpper with a different alphabet. Despite the name, "G"
     * and "U" map to the plain lower-case ASCII letters "g" and "u", so the output mixes cases.
     */
    public static final String toCherokeeUpper(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u1571";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "\u10ea";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\ua49d";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\u13a0";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\ua085";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "\ua2b0";
            } else if (Intrinsics.areEqual(str, "G")) {
                // The only ASCII output besides "u" below; both are lower-case even though the
                // input was upper-cased.
                str = "g";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "\u2645";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\u13a5";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "\u03f3";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\u041a";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\u056c";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "\u10dd";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\u0e20";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\u053e";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\u13b5";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "\u0563";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\u13d2";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "\u13d5";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\u03ee";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "u";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\u13c9";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\u13b3";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "\ua2bc";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u13a9";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\u13c3";
            }
        } catch (Exception e) {
        }
        return str;
    }

    public static final String toCyrillicUpper(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u0414";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "\u13f0";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\u2102";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\u2202";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\u018e";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "\u0192";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "\u13b6";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "\u210d";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\u00ee";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "\u029d";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\u0198";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\u2113";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "\u2133";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\u0418";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\u00f8";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\u03c1";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "\u01ea";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\u042f";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "\u01a7";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\u271e";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "\u03c5";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\u03d1";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\u13d4";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "\u2718";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u0423";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\u0540";
            }
        } catch (Exception e) {
        }
        // Unmapped input such as "?" is returned as its upper-cased form, which for punctuation is
        // the input itself.
        return str;
    }

    /**
     * Case-folding lookup whose outputs are mostly plain lower-case ASCII letters; only A, B, E,
     * I, O, X and Y get a different character. So an upper-case input such as "D" comes back as
     * "d".
     */
    public static final String toGreekLower(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u03b1";
            } else if (Intrinsics.areEqual(str, "B")) {
                // Same escape as the "B" and "b" branches of toCyrillicLookalike, so the two
                // methods agree on this letter.
                str = "\u0432";
            } else if (Intrinsics.areEqual(str, "C")) {
                // Returns the lower-case letter itself, so this branch only changes the case of
                // the input.
                str = "c";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "d";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\u0454";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "f";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "g";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "h";
            } else if (Intrinsics.areEqual(str, "I")) {
                // One of the seven letters that get a non-ASCII replacement; the rest of this
                // chain only lower-cases.
                str = "\u00ed";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "j";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "k";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "l";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "m";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "n";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\u03c3";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "p";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "q";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "r";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "s";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "t";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "u";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "v";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "w";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "\u0445";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u0447";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "z";
            }
        } catch (Exception e) {
        }
        return str;
    }

    public static final String toSerifMixed(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        // No upper-casing here, because upper- and lower-case inputs must reach different
        // branches.
        String str = char_str;
        try {
            // The 26 capital branches return the same letter as the key, so for capitals the
            // result always equals the input.
            if (Intrinsics.areEqual(str, "A")) {
                str = "A";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "B";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "C";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "D";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "E";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "F";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "G";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "H";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "I";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "J";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "K";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "L";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "M";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "N";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "O";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "P";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "Q";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "R";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "S";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "T";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "U";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "V";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "W";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "X";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "Y";
            } else if (Intrinsics.areEqual(str, "Z")) {
                // Last capital key; the lower-case keys follow, and "Z" and "z" are distinct
                // strings so neither shadows the other.
                str = "Z";
            } else if (Intrinsics.areEqual(str, "a")) {
                str = "\u03b1";
            } else if (Intrinsics.areEqual(str, "b")) {
                str = "\u10a6";
            } else if (Intrinsics.areEqual(str, "c")) {
                str = "\u0188";
            } else if (Intrinsics.areEqual(str, "d")) {
                str = "\u0503";
            } else if (Intrinsics.areEqual(str, "e")) {
                str = "\u04bd";
            } else if (Intrinsics.areEqual(str, "f")) {
                str = "\u03dd";
            } else if (Intrinsics.areEqual(str, "g")) {
                str = "\u0260";
            } else if (Intrinsics.areEqual(str, "h")) {
                str = "\u050b";
            } else if (Intrinsics.areEqual(str, "i")) {
                str = "\u03b9";
            } else if (Intrinsics.areEqual(str, "j")) {
                str = "\u029d";
            } else if (Intrinsics.areEqual(str, "k")) {
                str = "\u0199";
            } else if (Intrinsics.areEqual(str, "l")) {
                str = "\u0285";
            } else if (Intrinsics.areEqual(str, "m")) {
                str = "\u0271";
            } else if (Intrinsics.areEqual(str, "n")) {
                str = "\u0273";
            } else if (Intrinsics.areEqual(str, "o")) {
                str = "\u03c3";
            } else if (Intrinsics.areEqual(str, "p")) {
                str = "\u03c1";
            } else if (Intrinsics.areEqual(str, "q")) {
                str = "\u03d9";
            } else if (Intrinsics.areEqual(str, "r")) {
                str = "\u027e";
            } else if (Intrinsics.areEqual(str, "s")) {
                str = "\u0282";
            } else if (Intrinsics.areEqual(str, "t")) {
                str = "\u019a";
            } else if (Intrinsics.areEqual(str, "u")) {
                str = "\u03c5";
            } else if (Intrinsics.areEqual(str, "v")) {
                str = "\u028b";
            } else if (Intrinsics.areEqual(str, "w")) {
                str = "\u026f";
            } else if (Intrinsics.areEqual(str, "x")) {
                // "x" keeps its plain ASCII form, the one lower-case key without a replacement.
                str = "x";
            } else if (Intrinsics.areEqual(str, "y")) {
                str = "\u10e7";
            } else if (Intrinsics.areEqual(str, "z")) {
                str = "\u0225";
            }
        } catch (Exception e) {
        }
        // Holds the replacement for a matched key, otherwise the unchanged argument.
        return str;
    }

    public static final String toCanadianUpper(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u15e9";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "\u15f7";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\u1455";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\u15ea";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\u15f4";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "\u15b4";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "\u01e4";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "\u157c";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\u13a5";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "\u148e";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\u16d5";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\u14aa";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "\u15f0";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\u144e";
            } else if (Intrinsics.areEqual(str, "O")) {
                // The only letter in this method returned as plain ASCII.
                str = "O";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\u146d";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "\u024a";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\u1587";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "\u1515";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\u4e05";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "\u144c";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\u142f";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\u15ef";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "\u166d";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u01b3";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\u4e59";
            }
        } catch (Exception e) {
        }
        // An input of more than one character, such as "ok", fails every key and returns "OK".
        return str;
    }

    public static final String toLatinExtendedUpper(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u019b";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "\u0181";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\u0187";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\u018a";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\u0404";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "\u0191";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "\u0193";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "\u04c7";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\u0196";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "\u0286";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\u0198";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\u053c";
            } else if (Intrinsics.areEqual(str, "M")) {
                // The only letter here with no replacement; it returns the capital letter itself.
                str = "M";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\u019d";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\u01a0";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\u01a4";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "\u01a2";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\u01a6";
            } else if (Intrinsics.areEqual(str, "S")) {
                // Same output as toCyrillicUpper's "S" branch.
                str = "\u01a7";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\u01ac";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "\u01b2";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\u0194";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\u019c";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "\u04b2";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u01b3";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\u0224";
            }
        } catch (Exception e) {
        }
        // Unmatched input comes back upper-cased, e.g. "-" stays "-" and "ñ" becomes "Ñ".
        return str;
    }

    /**
     * Case-folding lookup in which B, F, H, J, M, Q, S, U and X map to their plain lower-case
     * ASCII letters. The other seventeen letters get a replacement. "D", "I", "R", "V", "W" and
     * "Z" return the same escapes as toCherokeeUpper.
     */
    public static final String toCherokeeLower(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u13aa";
            } else if (Intrinsics.areEqual(str, "B")) {
                // Plain lower-case output, so "B" and "b" both come back as "b".
                str = "b";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\u13df";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\u13a0";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\u13ac";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "f";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "\u13b6";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "h";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\u13a5";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "j";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\u13e6";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\u13de";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "m";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\u13c1";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\u13be";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\u13e2";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "q";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\u13d2";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "s";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\u13c6";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "u";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\u13c9";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\u13b3";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "x";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u13bd";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\u13c3";
            }
        } catch (Exception e) {
        }
        // A non-letter input returns its upper-cased form, so "5" stays "5".
        return str;
    }

    public static final String toIpaLower(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u01df";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "\u026e";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\u0188";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\u0256";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\u025b";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "\u0284";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "\u0262";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "\u0266";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\u0268";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "\u029d";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\u04c4";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\u029f";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "\u028d";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\u057c";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\u0585";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\u0584";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "\u0566";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\u0280";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "\u0586";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\u0236";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "\u028a";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\u028b";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\u0561";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "\u04fc";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u028f";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\u0290";
            }
        } catch (Exception e) {
        }
        // Input that is not a single ASCII letter is returned upper-cased, so the empty string
        // stays empty.
        return str;
    }

    public static final String toYiUpper(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                // First key tested; "a" and "A" both stop here.
                str = "\ua34f";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "\ua303";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\ua253";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\ua038";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\ua35f";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "\ua387";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "\ua045";
            } else if (Intrinsics.areEqual(str, "H")) {
                str = "\ua0c5";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\ua024";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "\ua02d";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\ua018";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\ua492";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "\ua0b5";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\ua224";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\ua0a6";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\ua263";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "\ua1b0";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\ua2ea";
            } else if (Intrinsics.areEqual(str, "S")) {
                str = "\ua317";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\ua4c4";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "\ua00e";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\ua0f4";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\ua14f";
            } else if (Intrinsics.areEqual(str, "X")) {
                // Same output as the "X" branch of toCherokeeUpper.
                str = "\ua2bc";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\ua329";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\ua074";
            }
        } catch (Exception e) {
        }
        // An unmapped input such as "!" is returned as given, since upper-casing leaves
        // punctuation unchanged.
        return str;
    }

    /**
     * Case-folding lookup that mixes lookalike letters with symbols. "H" and "J" return lower-case
     * "h" and "j", and "S" returns the ASCII dollar sign, so the output can contain ASCII
     * characters that differ from the letter typed.
     */
    public static final String toAccentedUpper(String char_str) {
        Intrinsics.checkNotNullParameter(char_str, "a");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String str = char_str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
        try {
            if (Intrinsics.areEqual(str, "A")) {
                str = "\u0105";
            } else if (Intrinsics.areEqual(str, "B")) {
                str = "\u03b2";
            } else if (Intrinsics.areEqual(str, "C")) {
                str = "\u023c";
            } else if (Intrinsics.areEqual(str, "D")) {
                str = "\u010f";
            } else if (Intrinsics.areEqual(str, "E")) {
                str = "\u20ac";
            } else if (Intrinsics.areEqual(str, "F")) {
                str = "\u0192";
            } else if (Intrinsics.areEqual(str, "G")) {
                str = "\u01e5";
            } else if (Intrinsics.areEqual(str, "H")) {
                // A capital "H" input comes back as lower-case "h"; only the case changes.
                str = "h";
            } else if (Intrinsics.areEqual(str, "I")) {
                str = "\u0268";
            } else if (Intrinsics.areEqual(str, "J")) {
                str = "j";
            } else if (Intrinsics.areEqual(str, "K")) {
                str = "\u040c";
            } else if (Intrinsics.areEqual(str, "L")) {
                str = "\u2113";
            } else if (Intrinsics.areEqual(str, "M")) {
                str = "\u028d";
            } else if (Intrinsics.areEqual(str, "N")) {
                str = "\u0272";
            } else if (Intrinsics.areEqual(str, "O")) {
                str = "\u0e4f";
            } else if (Intrinsics.areEqual(str, "P")) {
                str = "\u03c1";
            } else if (Intrinsics.areEqual(str, "Q")) {
                str = "\u01ed";
            } else if (Intrinsics.areEqual(str, "R")) {
                str = "\u044f";
            } else if (Intrinsics.areEqual(str, "S")) {
                // An ASCII symbol, not a letter, so text built with this method can contain "$"
                // for every "s".
                str = "$";
            } else if (Intrinsics.areEqual(str, "T")) {
                str = "\u0163";
            } else if (Intrinsics.areEqual(str, "U")) {
                str = "\u00b5";
            } else if (Intrinsics.areEqual(str, "V")) {
                str = "\u02c5";
            } else if (Intrinsics.areEqual(str, "W")) {
                str = "\u03ce";
            } else if (Intrinsics.areEqual(str, "X")) {
                str = "\u0436";
            } else if (Intrinsics.areEqual(str, "Y")) {
                str = "\u00a5";
            } else if (Intrinsics.areEqual(str, "Z")) {
                str = "\u01b6";
            }
        } catch (Exception e) {
        }
        // Unmapped input returns its upper-cased form, e.g. "ç" gives "Ç".
        return str;
    }

    public static final String toCyrillicLookalike(String char_str) {
        // Receives the replacement chosen by a matching branch; it stays unassigned on the path
        // where no key matches, since that path returns the argument directly.
        String str;
        Intrinsics.checkNotNullParameter(char_str, "a");
        // Comparing the raw argument keeps non-letters and multi-character strings unchanged, with
        // no locale step.
        String str2 = char_str;
        try {
            // Each capital key here has a matching small-letter key further down with the same
            // replacement, so changing one output means editing both branches.
            if (Intrinsics.areEqual(str2, "A")) {
                str = "\u03b1";
            } else if (Intrinsics.areEqual(str2, "B")) {
                str = "\u0432";
            } else if (Intrinsics.areEqual(str2, "C")) {
                str = "\u00a2";
            } else if (Intrinsics.areEqual(str2, "D")) {
                str = "\u2202";
            } else if (Intrinsics.areEqual(str2, "E")) {
                str = "\u0454";
            } else if (Intrinsics.areEqual(str2, "F")) {
                str = "f";
            } else if (Intrinsics.areEqual(str2, "G")) {
                str = "g";
            } else if (Intrinsics.areEqual(str2, "H")) {
                str = "\u043d";
            } else if (Intrinsics.areEqual(str2, "I")) {
                str = "\u03b9";
            } else if (Intrinsics.areEqual(str2, "J")) {
                str = "\u05e0";
            } else if (Intrinsics.areEqual(str2, "K")) {
                str = "\u043a";
            } else if (Intrinsics.areEqual(str2, "L")) {
                str = "\u2113";
            } else if (Intrinsics.areEqual(str2, "M")) {
                str = "\u043c";
            } else if (Intrinsics.areEqual(str2, "N")) {
                str = "\u0438";
            } else if (Intrinsics.areEqual(str2, "O")) {
                str = "\u03c3";
            } else if (Intrinsics.areEqual(str2, "P")) {
                str = "\u03c1";
            } else if (Intrinsics.areEqual(str2, "Q")) {
                str = "q";
            } else if (Intrinsics.areEqual(str2, "R")) {
                str = "\u044f";
            } else if (Intrinsics.areEqual(str2, "S")) {
                str = "\u0455";
            } else if (Intrinsics.areEqual(str2, "T")) {
                str = "\u0442";
            } else if (Intrinsics.areEqual(str2, "U")) {
                str = "\u03c5";
            } else if (Intrinsics.areEqual(str2, "V")) {
                str = "\u03bd";
            } else if (Intrinsics.areEqual(str2, "W")) {
                str = "\u03c9";
            } else if (Intrinsics.areEqual(str2, "X")) {
                str = "\u03c7";
            } else if (Intrinsics.areEqual(str2, "Y")) {
                str = "\u0443";
            } else if (Intrinsics.areEqual(str2, "Z")) {
                // Capital "Z" returns lower-case "z", so this method changes case for this letter.
                str = "z";
            } else if (Intrinsics.areEqual(str2, "a")) {
                str = "\u03b1";
            } else if (Intrinsics.areEqual(str2, "b")) {
                str = "\u0432";
            } else if (Intrinsics.areEqual(str2, "c")) {
                str = "\u00a2";
            } else if (Intrinsics.areEqual(str2, "d")) {
                str = "\u2202";
            } else if (Intrinsics.areEqual(str2, "e")) {
                str = "\u0454";
            } else if (Intrinsics.areEqual(str2, "f")) {
                str = "f";
            } else if (Intrinsics.areEqual(str2, "g")) {
                str = "g";
            } else if (Intrinsics.areEqual(str2, "h")) {
                str = "\u043d";
            } else if (Intrinsics.areEqual(str2, "i")) {
                str = "\u03b9";
            } else if (Intrinsics.areEqual(str2, "j")) {
                str = "\u05e0";
            } else if (Intrinsics.areEqual(str2, "k")) {
                str = "\u043a";
            } else if (Intrinsics.areEqual(str2, "l")) {
                str = "\u2113";
            } else if (Intrinsics.areEqual(str2, "m")) {
                str = "\u043c";
            } else if (Intrinsics.areEqual(str2, "n")) {
                str = "\u0438";
            } else if (Intrinsics.areEqual(str2, "o")) {
                str = "\u03c3";
            } else if (Intrinsics.areEqual(str2, "p")) {
                str = "\u03c1";
            } else if (Intrinsics.areEqual(str2, "q")) {
                str = "q";
            } else if (Intrinsics.areEqual(str2, "r")) {
                str = "\u044f";
            } else if (Intrinsics.areEqual(str2, "s")) {
                str = "\u0455";
            } else if (Intrinsics.areEqual(str2, "t")) {
                str = "\u0442";
            } else if (Intrinsics.areEqual(str2, "u")) {
                str = "\u03c5";
            } else if (Intrinsics.areEqual(str2, "v")) {
                str = "\u03bd";
            } else if (Intrinsics.areEqual(str2, "w")) {
                str = "\u03c9";
            } else if (Intrinsics.areEqual(str2, "x")) {
                str = "\u03c7";
            } else if (Intrinsics.areEqual(str2, "y")) {
                str = "\u0443";
            } else {
                // The final key test is written as a negative check so that an unmatched input can
                // return early.
                if (!Intrinsics.areEqual(str2, "z")) {
                    // Returns the caller's string unchanged, e.g. "?" gives "?" and "" gives "".
                    return str2;
                }
                // Lower-case "z" maps to itself, so for this key the result equals the input.
                str = "z";
            }
            // Reached only after one of the 52 keys matched.
            return str;
        } catch (Exception e) {
            // Returns the argument untouched, the same value as the no-match path.
            return str2;
        }
    }
}
