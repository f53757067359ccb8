package com.quaretix.services.freshdesk;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.GsonFactory;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.views.help.FAQArticle;
import com.quaretix.views.help.FAQCategory;
import com.quaretix.views.help.FAQFolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Support tickets and help articles over the help desk's REST API (v2: tickets, solution
 * categories, folders, articles and search). The help desk is reached under "helpdesk/" of the
 * server set in MidoSharedPreferences.getServerUrl, or at the built-in help-desk address when none
 * is set.
 */
public class FreshdeskController {
    private static final String DEFAULT_BASE_URL = "https://support.service.example/";
    private static FreshdeskController instance;
    private final FreshdeskApi api;

    interface FreshdeskApi {
        @POST("api/v2/tickets")
        Call<Ticket> createTicket(@Body Ticket ticket);

        @Multipart
        @POST("api/v2/tickets")
        Call<Ticket> createTicket(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part attachment);

        @GET("api/v2/solutions/categories")
        Call<List<FAQCategory>> getCategories();

        @GET("api/v2/solutions/categories/{categoryId}/folders")
        Call<List<FAQFolder>> getFolders(@Path("categoryId") Long categoryId);

        @GET("api/v2/solutions/folders/{folderId}/articles")
        Call<List<FAQArticle>> getArticles(@Path("folderId") Long folderId);

        @GET("api/v2/search/solutions")
        Call<List<FAQArticle>> searchArticles(@Query("term") String term);
    }

    private FreshdeskController() {
        String serverUrl = MidoSharedPreferences.getServerUrl(AndroidApp.getInstance());
        String baseUrl = TextUtils.isEmpty(serverUrl) ? DEFAULT_BASE_URL : serverUrl.replaceAll("/+$", "") + "/helpdesk/";
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                .build()
                .create(FreshdeskApi.class);
    }

    public static synchronized FreshdeskController getInstance() {
        if (instance == null) instance = new FreshdeskController();
        return instance;
    }

    /** Creates the ticket; with an image it goes as a multipart form with the image attached. */
    public void sendTicket(Ticket ticket, Callback<Ticket> callback) {
        if (ticket.getImage() == null) {
            api.createTicket(ticket).enqueue(callback);
            return;
        }
        Map<String, RequestBody> fields = new HashMap<>();
        putField(fields, "name", ticket.getName());
        putField(fields, "email", ticket.getEmail());
        putField(fields, "phone", ticket.getPhone());
        putField(fields, "subject", ticket.getSubject());
        putField(fields, "description", ticket.getDescription());
        putField(fields, "status", String.valueOf(ticket.getStatus()));
        putField(fields, "priority", String.valueOf(ticket.getPriority()));
        MultipartBody.Part attachment = MultipartBody.Part.createFormData("attachments[]", ticket.getImage().getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), ticket.getImage()));
        api.createTicket(fields, attachment).enqueue(callback);
    }

    private static void putField(Map<String, RequestBody> fields, String name, String value) {
        if (value != null) fields.put(name, RequestBody.create(MediaType.parse("text/plain"), value));
    }

    public void getCategories(Callback<List<FAQCategory>> callback) {
        api.getCategories().enqueue(callback);
    }

    public void getFoldersByCategory(Long categoryId, Callback<List<FAQFolder>> callback) {
        api.getFolders(categoryId).enqueue(callback);
    }

    public void getArticlesByFolder(Long folderId, Callback<List<FAQArticle>> callback) {
        api.getArticles(folderId).enqueue(callback);
    }

    public void searchArticles(String keyword, Callback<List<FAQArticle>> callback) {
        api.searchArticles(keyword).enqueue(callback);
    }
}
