/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation from these
 * annotations at runtime. Each method returns an unexecuted Call that the caller must execute or
 * enqueue, and a Call can run only once. Paths are relative and resolve against the base URL given
 * to the Retrofit builder. Most calls put the session id into the Authorization header unchanged.
 * JsonObject bodies and typed responses need a converter registered on that builder that can
 * handle them.
 */
package com.galmenia.webservices;

import com.google.gson.JsonObject;
import com.galmenia.webservices.response.ClapResponse;
import com.galmenia.webservices.response.CommentResponse;
import com.galmenia.webservices.response.CommonResponse;
import com.galmenia.webservices.response.CountryResponse;
import com.galmenia.webservices.response.FollowResponse;
import com.galmenia.webservices.response.GetCategoryResponse;
import com.galmenia.webservices.response.GetPostResponse;
import com.galmenia.webservices.response.LoginResponse;
import com.galmenia.webservices.response.NotificationResponse;
import com.galmenia.webservices.response.PingResponse;
import com.galmenia.webservices.response.SearchResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {


    /**
     * Signup, login and social login send no Authorization header, so they work before any session
     * exists; the JsonObject body is sent as given, with nothing checking its fields here.
     */
    @POST("api/signup")
    Call<LoginResponse> apiSignup(@Body JsonObject jsonParams);

    @POST("api/login")
    Call<LoginResponse> apiLogin(@Body JsonObject jsonParams);

    @POST("api/social/login")
    Call<LoginResponse> apiSocialLogin(@Body JsonObject jsonParams);

    @GET("api/ping")
    Call<PingResponse> apiPing(@Header("Authorization") String sessionId);

    /**
     * Retrofit puts postId into the {postId} segment with percent-encoding, and a null postId
     * makes it throw IllegalArgumentException while building the request.
     */
    @POST("api/posts/{postId}/report")
    Call<CommonResponse> apiReportPost(@Header("Authorization") String sessionId,
                                       @Path("postId") String postId,
                                       @Body JsonObject jsonParams);

    /**
     * A clap is a bare POST with no body, so the post id in the path is all the server receives
     * besides the header.
     */
    @POST("api/posts/{postId}/clap")
    Call<ClapResponse> apiClap(@Header("Authorization") String sessionId,
                               @Path("postId") String postId);

    @POST("api/posts/{postId}/comment")
    Call<CommentResponse> apiComment(@Header("Authorization") String sessionId,
                                     @Path("postId") String postId,
                                     @Body JsonObject jsonParams);

    /**
     * Uses the same path as apiComment, so only the HTTP method tells the server to delete rather
     * than add; the body carries the details.
     */
    @PUT("api/posts/{postId}/comment")
    Call<CommonResponse> deleteComment(@Header("Authorization") String sessionId,
                                     @Path("postId") String postId,
                                     @Body JsonObject jsonParams);

    @GET("api/categories")
    Call<GetCategoryResponse> getCategory(@Header("Authorization") String sessionId);

    /**
     * Both page and limit are primitive ints, so they are always sent, including 0.
     */
    @GET("api/post")
    Call<GetPostResponse> getAllPost(@Header("Authorization") String sessionId,
                                     @Query("page") int page, @Query("limit") int limit);

    @GET("api/posts/trending")
    Call<GetPostResponse> getTrendingPost(@Header("Authorization") String sessionId);

    @POST("api/comments/{commentId}/report")
    Call<CommonResponse> reportComment(@Header("Authorization") String sessionId,
                                       @Path("commentId") String commentId,
                                       @Body JsonObject jsonParams);

    /**
     * Returns the same PingResponse type as apiPing and apiOtherProfile, so one model class must
     * parse all three replies.
     */
    @GET("api/profile")
    Call<PingResponse> apiProfile(@Header("Authorization") String sessionId);

    /**
     * Neither this call nor apiUpdatePassword sends an Authorization header; anything the server
     * needs must travel in the body.
     */
    @PUT("api/username")
    Call<CommonResponse> apiUserName(@Body JsonObject jsonParams);

    @POST("api/password/update")
    Call<CommonResponse> apiUpdatePassword(@Body JsonObject jsonParams);


    /**
     * Sends a PUT with no body; the notification id goes only in the query string.
     */
    @PUT("api/users/notification")
    Call<CommonResponse> deleteNotification(@Header("Authorization") String sessionId,
                                            @Query("notificationId") String notificationId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null title, categoryId or
     * tag drops that filter from the URL, while page and limit are always present.
     */
    @GET("api/post/search")
    Call<SearchResponse> apiSearch(@Header("Authorization") String sessionId,
                                   @Query("title") String title, @Query("categoryId") String categoryId,
                                   @Query("tag") String tag, @Query("page") int page,
                                   @Query("limit") int limit);

    @POST("api/password/change")
    Call<CommonResponse> apiChangePassword(@Header("Authorization") String sessionId,
                                           @Body JsonObject jsonParams);

    @GET("api/posts/{postId}/details")
    Call<GetPostResponse> getPostDetail(@Header("Authorization") String sessionId,
                                        @Path("postId") String postId);

    @GET("api/users/{userId}/profile")
    Call<PingResponse> apiOtherProfile(@Header("Authorization") String sessionId,
                                       @Path("userId") String userId);

    @POST("api/users/{userId}/follow")
    Call<CommonResponse> followUser(@Header("Authorization") String sessionId,
                                    @Path("userId") String userId);

    /**
     * Only the page number is sent, so the page size is whatever the server picks.
     */
    @GET("api/users/notification")
    Call<NotificationResponse> getNotificationList(@Header("Authorization") String sessionId,
                                    @Query("page") int pageNo);

    @POST("api/contact-us")
    Call<CommonResponse> apiContactUs(@Header("Authorization") String sessionId,
                                      @Body JsonObject jsonParams);

    @GET("api/users/{userId}/following")
    Call<FollowResponse> getFollowing(@Header("Authorization") String sessionId,
                                      @Path("userId") String userId);

    @GET("api/users/{userId}/followers")
    Call<FollowResponse> getFollowers(@Header("Authorization") String sessionId,
                                      @Path("userId") String userId);

    @GET("api/users/{userId}/posts")
    Call<GetPostResponse> apiGetPost(@Header("Authorization") String sessionId,
                                  @Path("userId") String userId);

    @GET("api/countryList")
    Call<CountryResponse> apiCountryList();


    /**
     * The unnamed file part must carry its own form-data name inside the MultipartBody.Part; the
     * other parts take their names from the annotations.
     */
    @PUT("api/profile")
    @Multipart
    Call<CommonResponse> updateProfile(@Header("Authorization") String sessionId,
                                             @Part MultipartBody.Part file,
                                                     @Part("fullName") RequestBody fullName,
                                                     @Part("statusText") RequestBody statusText,
                                                     @Part("country") RequestBody country);

    /**
     * Sends the file plus seven named text parts, and both category and categoryId are included as
     * separate fields.
     */
    @POST("api/post")
    @Multipart
    Call<CommonResponse> uploadPost(@Header("Authorization") String sessionId,
                                             @Part MultipartBody.Part file,
                                                     @Part("title") RequestBody title,
                                                     @Part("description") RequestBody description,
                                                     @Part("category") RequestBody category,
                                                     @Part("tags") RequestBody tags,
                                                     @Part("duration") RequestBody duration,
                                                     @Part("postType") RequestBody postType,
                                                     @Part("categoryId") RequestBody categoryId);

    @POST("api/password/forgot")
    Call<CommonResponse> apiForgotPassword(@Body JsonObject jsonParams);

    /**
     * Calls typed Call<String> need a converter able to hand back the raw body as a String; a
     * JSON-only converter would fail on them.
     */
    @GET("api/terms-and-conditions")
    Call<String> apiTermsConditions();

    @GET("api/about-us")
    Call<String> apiAboutUs();

    @POST("api/account/settings")
    Call<CommonResponse> apiAccountSettings(@Header("Authorization") String sessionId,
                                            @Body JsonObject jsonParams);
}
