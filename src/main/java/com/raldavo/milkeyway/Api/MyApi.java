/*
 * Declares a Retrofit GET of feed.json whose response body is converted into an ItemModel.
 */
package com.raldavo.milkeyway.Api;

import com.raldavo.milkeyway.Model.ItemModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MyApi {

   @GET("feed.json")
    Call< ItemModel > getFeed();
}
