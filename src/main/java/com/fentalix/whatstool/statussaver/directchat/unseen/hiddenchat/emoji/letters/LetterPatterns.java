/*
 * Letter shapes as data. Each of the 26 fields is built once, when the class loads, by grid, which
 * turns seven row strings into a two-dimensional array read as cells[row][column]. Many letters
 * share whole rows, as the notes on each letter show.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.emoji.letters;

/**
 * The letters A to Z as 7x7 grids for EmojiAct.buildEmojiGrid: "0" is an empty cell, "1" a cell drawn
 * with the chosen emoji.
 */
public final class LetterPatterns {

    /**
     * The top row lights only the three middle cells and row 3 is all seven, the crossbar; rows 3
     * to 6 are the same as in H.
     */
    public static final String[][] A = grid(
            "0011100",
            "0100010",
            "1000001",
            "1111111",
            "1000001",
            "1000001",
            "1000001");

    /**
     * Rows 0, 3 and 6 stop one cell short of the right edge, which rounds the bowls; P and R copy
     * its first four rows.
     */
    public static final String[][] B = grid(
            "1111110",
            "1000001",
            "1000001",
            "1111110",
            "1000001",
            "1000001",
            "1111110");

    /**
     * O with the right-hand cells of rows 2 to 4 cleared.
     */
    public static final String[][] C = grid(
            "0111110",
            "1000001",
            "1000000",
            "1000000",
            "1000000",
            "1000001",
            "0111110");

    public static final String[][] D = grid(
            "1111100",
            "1000010",
            "1000001",
            "1000001",
            "1000001",
            "1000010",
            "1111100");

    /**
     * F is the same grid except for the bottom bar.
     */
    public static final String[][] E = grid(
            "1111111",
            "1000000",
            "1000000",
            "1111110",
            "1000000",
            "1000000",
            "1111111");

    public static final String[][] F = grid(
            "1111111",
            "1000000",
            "1000000",
            "1111110",
            "1000000",
            "1000000",
            "1000000");

    /**
     * C plus the inner bar in row 3 that forms the spur.
     */
    public static final String[][] G = grid(
            "0111110",
            "1000001",
            "1000000",
            "1001111",
            "1000001",
            "1000001",
            "0111110");

    public static final String[][] H = grid(
            "1000001",
            "1000001",
            "1000001",
            "1111111",
            "1000001",
            "1000001",
            "1000001");

    /**
     * The same stem as T, plus a full bottom bar.
     */
    public static final String[][] I = grid(
            "1111111",
            "0001000",
            "0001000",
            "0001000",
            "0001000",
            "0001000",
            "1111111");

    /**
     * A top bar, then a stem in the fifth column that curls left into the bottom row.
     */
    public static final String[][] J = grid(
            "1111111",
            "0000100",
            "0000100",
            "0000100",
            "1000100",
            "1000100",
            "0111000");

    public static final String[][] K = grid(
            "1000010",
            "1000100",
            "1001000",
            "1110000",
            "1001000",
            "1000100",
            "1000010");

    public static final String[][] L = grid(
            "1000000",
            "1000000",
            "1000000",
            "1000000",
            "1000000",
            "1000000",
            "1111111");

    /**
     * Its rows in reverse order give W.
     */
    public static final String[][] M = grid(
            "1000001",
            "1100011",
            "1010101",
            "1001001",
            "1000001",
            "1000001",
            "1000001");

    /**
     * The diagonal moves one column right per row, from row 1 to row 5.
     */
    public static final String[][] N = grid(
            "1000001",
            "1100001",
            "1010001",
            "1001001",
            "1000101",
            "1000011",
            "1000001");

    public static final String[][] O = grid(
            "0111110",
            "1000001",
            "1000001",
            "1000001",
            "1000001",
            "1000001",
            "0111110");

    public static final String[][] P = grid(
            "1111110",
            "1000001",
            "1000001",
            "1111110",
            "1000000",
            "1000000",
            "1000000");

    /**
     * O whose last three rows carry a diagonal tail that runs out through the bottom-right corner.
     */
    public static final String[][] Q = grid(
            "0111110",
            "1000001",
            "1000001",
            "1000001",
            "1001001",
            "1000110",
            "0111101");

    /**
     * P's first four rows, then a leg that steps right by one column per row.
     */
    public static final String[][] R = grid(
            "1111110",
            "1000001",
            "1000001",
            "1111110",
            "1001000",
            "1000100",
            "1000011");

    /**
     * Not mirror-symmetric: the top bar starts one cell in and the bottom bar stops one cell
     * short.
     */
    public static final String[][] S = grid(
            "0111111",
            "1000000",
            "1000000",
            "0111110",
            "0000001",
            "0000001",
            "1111110");

    public static final String[][] T = grid(
            "1111111",
            "0001000",
            "0001000",
            "0001000",
            "0001000",
            "0001000",
            "0001000");

    public static final String[][] U = grid(
            "1000001",
            "1000001",
            "1000001",
            "1000001",
            "1000001",
            "1000001",
            "0111110");

    /**
     * The sides narrow from row 3 and meet in a single cell in row 6.
     */
    public static final String[][] V = grid(
            "1000001",
            "1000001",
            "1000001",
            "0100010",
            "0100010",
            "0010100",
            "0001000");

    public static final String[][] W = grid(
            "1000001",
            "1000001",
            "1000001",
            "1001001",
            "1010101",
            "1100011",
            "1000001");

    /**
     * Y uses the same first four rows.
     */
    public static final String[][] X = grid(
            "1000001",
            "0100010",
            "0010100",
            "0001000",
            "0010100",
            "0100010",
            "1000001");

    public static final String[][] Y = grid(
            "1000001",
            "0100010",
            "0010100",
            "0001000",
            "0001000",
            "0001000",
            "0001000");

    /**
     * The diagonal runs from column 5 in row 1 to column 1 in row 5, one column per row.
     */
    public static final String[][] Z = grid(
            "1111111",
            "0000010",
            "0000100",
            "0001000",
            "0010000",
            "0100000",
            "1111111");

    // One row string per grid row, one cell per character
    private static String[][] grid(String... rows) {
        String[][] cells = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            // grid checks neither the number of rows nor their length, so seven rows of seven
            // depends only on the literals above; a short row gives a short cell row.
            cells[i] = rows[i].split("");
        }
        return cells;
    }
}
