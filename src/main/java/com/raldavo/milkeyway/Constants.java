package com.raldavo.milkeyway;

/**
 * State shared between screens for the life of the process.
 */
public class Constants {

    /** The user's current pregnancy week, as last fetched from the server; 0 before that. */
    public static int week;

    /** How many records are ticked for sharing. */
    public static int checkboxSelected;

    /** The ids of the records ticked for sharing, as a JSON array string. */
    public static String shareCheckedItems = "";
}
