/*
 * Holds the array of Feed entries that make up one parsed feed response.
 */
package com.raldavo.milkeyway.Model;

public class ItemModel {
    public Feed[] getFeed() {
        return feed;
    }

    Feed[] feed;
}
