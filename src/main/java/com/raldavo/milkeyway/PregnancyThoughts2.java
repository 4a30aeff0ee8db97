package com.raldavo.milkeyway;

/**
 * The third type of pregnancy thoughts.
 */
public class PregnancyThoughts2 extends PregnancyThoughts {

    public PregnancyThoughts2() {
        super("3", "Third Trimester");
    }
}
