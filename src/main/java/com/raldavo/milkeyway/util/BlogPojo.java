/*
 * Holds one blog post's title, topic, message and image as plain strings, each with a getter and
 * setter and no checks, so unset values read as null. The tests use a single space as the image of
 * a post shown without a picture.
 */
package com.raldavo.milkeyway.util;

public class BlogPojo {

    private String title;
    private String topic;
    private String message;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
