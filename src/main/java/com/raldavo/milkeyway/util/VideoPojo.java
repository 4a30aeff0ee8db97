/*
 * Holds one video's title and link; the tests show the adapter's search matching the title without
 * regard to case.
 */
package com.raldavo.milkeyway.util;

public class VideoPojo {

    private String videoTitle;
    private String videoLink;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }
}
