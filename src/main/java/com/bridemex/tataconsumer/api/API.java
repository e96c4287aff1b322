/*
 * Builds the form parameters for each member-service method and hands them to
 * AppNetworkCalls.post, which answers the given listener later with the method's request code.
 * Every request starts from params(), which puts DeveloperID and SecurityCode first. Methods that
 * act for the member go through memberParams instead, which adds userid from Utils and, when given
 * a model record, the record's plain fields as Gson names them. Nine methods post to URL_MEMBERWS
 * plus the method name through call, while UploadImage posts to URL_UPLOADIMAGE directly.
 */
package com.bridemex.tataconsumer.api;

import android.content.Context;

import com.bridemex.tataconsumer.model.Idea;
import com.bridemex.tataconsumer.model.Market;
import com.bridemex.tataconsumer.utils.Constants;
import com.bridemex.tataconsumer.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The member web service's methods. Each answers through AppNetworkCalls with its own request
 * code: 0 login check, 1 market categories, 2 territories, 3 idea categories, 4 idea, 5 badges,
 * 6 photo, 7 market record, 8 member's ideas, 9 member's market records.
 */
public class API {

    /**
     * No userid is sent here: the sign-in screen calls this before it has stored a member id.
     */
    public static void recheckAutoLogin(AppNetworkCalls.AppNetworkCallListener listener, String username, int num) {
        Map<String, String> params = params();
        params.put("username", username);
        call(listener, "recheckAutoLogin", params, 0, num);
    }

    public static void MarketIntelligenceCategory(AppNetworkCalls.AppNetworkCallListener listener, int num) {
        call(listener, "MarketIntelligenceCategory", params(), 1, num);
    }

    public static void TerritoryList(AppNetworkCalls.AppNetworkCallListener listener, int num) {
        call(listener, "TerritoryList", params(), 2, num);
    }

    public static void IdeaManagementCategory(AppNetworkCalls.AppNetworkCallListener listener, int num) {
        call(listener, "IdeaManagementCategory", params(), 3, num);
    }

    /**
     * The idea's fields are sent under their Gson names, so renaming a field in Idea changes the
     * parameter name the service receives.
     */
    public static void AddIdeaWithImages(AppNetworkCalls.AppNetworkCallListener listener, Idea idea, int num) {
        call(listener, "AddIdeaWithImages", memberParams(idea), 4, num);
    }

    public static void BadgeOfHonourList(AppNetworkCalls.AppNetworkCallListener listener, int num) {
        call(listener, "BadgeOfHonourList", memberParams(null), 5, num);
    }

    public static void UploadImage(AppNetworkCalls.AppNetworkCallListener listener, String name, String path, Context context, int num) {
        Map<String, String> params = memberParams(null);
        params.put("name", name);
        // When the file cannot be read this value is null, and send posts the field as an empty
        // value.
        params.put("image", Utils.getBase64FromLocal(context, path));
        AppNetworkCalls.post(listener, Constants.URL_UPLOADIMAGE + "/UploadImage", params, 6, num);
    }

    public static void AddMarketIntelligence(AppNetworkCalls.AppNetworkCallListener listener, Market market, int num) {
        call(listener, "AddMarketIntelligence", memberParams(market), 7, num);
    }

    /**
     * A null category or sub-category is sent as an empty value, because send replaces null values
     * with "".
     */
    public static void MemberIdeaList(AppNetworkCalls.AppNetworkCallListener listener, String category, String subCategory, int num) {
        Map<String, String> params = memberParams(null);
        params.put("IdeaManagementCategoryNum", category);
        params.put("IdeaManagementSubCategoryNum", subCategory);
        call(listener, "MemberIdeaList", params, 8, num);
    }

    public static void MemberMarketIntelligenceList(AppNetworkCalls.AppNetworkCallListener listener, String territory,
                                                    String category, String subCategory, int num) {
        Map<String, String> params = memberParams(null);
        params.put("TerritoryNum", territory);
        params.put("MarketIntelligenceCategoryNum", category);
        params.put("MarketIntelligenceSubCategoryNum", subCategory);
        call(listener, "MemberMarketIntelligenceList", params, 9, num);
    }

    private static void call(AppNetworkCalls.AppNetworkCallListener listener, String method, Map<String, String> params,
                             int requestCode, int num) {
        // For example, method "TerritoryList" is posted to URL_MEMBERWS + "/TerritoryList".
        AppNetworkCalls.post(listener, Constants.URL_MEMBERWS + "/" + method, params, requestCode, num);
    }

    private static Map<String, String> params() {
        // LinkedHashMap keeps insertion order, so the body lists DeveloperID and SecurityCode
        // first, then userid, then the record's fields in Gson's order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("DeveloperID", Constants.DEVELOPERID);
        params.put("SecurityCode", Constants.SECURITYCODE);
        return params;
    }

    /**
     * The member's id, and each plain field of the record under its own name.
     */
    private static Map<String, String> memberParams(Object record) {
        Map<String, String> params = params();
        params.put("userid", Utils.getUserId());
        if (record != null) {
            // By default Gson leaves out null fields, and nested objects and arrays fail
            // isJsonPrimitive, so neither is sent. Numbers and booleans go as their text, so 3
            // becomes "3". A record field named userid would replace the member id put above.
            JsonObject fields = new Gson().toJsonTree(record).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    params.put(field.getKey(), field.getValue().getAsString());
                }
            }
        }
        return params;
    }
}
