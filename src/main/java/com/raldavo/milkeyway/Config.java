/*
 * Keeps the backend request addresses as compile-time string constants, so a caller builds a
 * request by joining a constant with its own values. Every URL_ constant starts with SERVER_URL,
 * whose trailing "?" opens the query string. The action name then comes as the first query item.
 */
package com.raldavo.milkeyway;

/**
 * Addresses of the backend. Each URL_ constant is SERVER_URL plus its action; the ones that end in
 * "=" take the value appended by the caller.
 */
public class Config {

    public static final String SERVER_URL = "http://203.0.113.10/api/beingmom/v1/appfiles/api.php?";

    /**
     * BackgroundWorkerFetchProfile appends the saved user id right after "user_id=".
     */
    public static final String URL_GET_USER_DETAILS = SERVER_URL + "get_user_details&user_id=";
    public static final String URL_USER_PROFILE = SERVER_URL + "user_profile&user_id=";
    public static final String URL_BEFORE_PREGNANCY_UPDATE = SERVER_URL + "before_pregnancy_update&user_id=";
    public static final String URL_SLIDER = SERVER_URL + "slider";
    public static final String URL_CHEF_ALL_RECIPES = SERVER_URL + "chef_recipes";
    public static final String URL_ALL_MANTRAS = SERVER_URL + "all_mantras";
    public static final String URL_ALL_MUSIC = SERVER_URL + "all_music";
    public static final String URL_READ_ARTICAL = SERVER_URL + "read_articles";
    public static final String URL_GET_INTRO_YOGA = SERVER_URL + "yoga_intro";
    public static final String URL_GET_BENEFITS_YOGA = SERVER_URL + "yoga_benefits";
    public static final String URL_GET_YOGA = SERVER_URL + "yoga_dos_donts";
    public static final String URL_ALL_BLOGS = SERVER_URL + "all_blogs";
    public static final String URL_DIET_IMAGES = SERVER_URL + "diet_images";
    public static final String URL_DIET_PLAN = SERVER_URL + "diet_plan";
    public static final String URL_ALL_VIDEOS = SERVER_URL + "all_videos";
    /**
     * Only the title follows "="; any further parameters are added by the caller as their own
     * "&name=value" pairs.
     */
    public static final String URL_ADD_BLOG = SERVER_URL + "add_blog&title=";
    public static final String URL_ESSENTIAL_PRODUCTS = SERVER_URL + "essential_products";
    public static final String URL_ALBUM = SERVER_URL + "album";
    public static final String URL_BEFORE_PREGNANCY_DETAILS = SERVER_URL + "before_pregnancy_details&user_id=";
    public static final String URL_ADD_RECORD = SERVER_URL + "add_record&user_id=";
    /**
     * ActivityCurrentPregnancyViewList appends the user id, then "&type=" with the record type.
     */
    public static final String URL_GET_RECORDS = SERVER_URL + "get_records&user_id=";
    public static final String URL_SHARE_RECORDS = SERVER_URL + "share_records&sender_id=";
    public static final String URL_SHARED_WITH_ME = SERVER_URL + "shared_with_me&email=";
    public static final String URL_SHARED_BY_ME = SERVER_URL + "shared_by_me&user_id=";
    /**
     * MainActivity appends the encoded name, then "&email=" and "&week=", each followed by its
     * encoded value.
     */
    public static final String URL_USER_LOGIN = SERVER_URL + "user_login&name=";
    /**
     * PregnancyThoughts appends "1", and its two subclasses append "2" and "3".
     */
    public static final String URL_PREGNANCY_THOUGHTS = SERVER_URL + "pregnancy_thoughts&type=";
}
