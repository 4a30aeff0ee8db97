package com.raldavo.milkeyway;

/**
 * The second type of pregnancy thoughts.
 */
public class PregnancyThoughts1 extends PregnancyThoughts {

    public PregnancyThoughts1() {
        super("2", "Second Trimester");
    }
}
