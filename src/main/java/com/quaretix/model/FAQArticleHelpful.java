/*
 * Keeps a per-article helpful flag keyed by article id in a LongSparseArray that is created on the
 * first set, and converts to and from JSON with a fresh Gson.
 */
package com.quaretix.model;

import android.util.LongSparseArray;

import com.google.gson.Gson;

public class FAQArticleHelpful {
    private LongSparseArray<Boolean> mFAQArticles;

    public boolean isArticleHelpful(long id) {
        if (mFAQArticles != null && mFAQArticles.get(id) != null) {
            return true;
        }
        return false;
    }

    public void setArticleHelpful(long id, boolean isHelpful) {
        // The array stays null until the first call, so a newly built or freshly parsed object
        // with no entries reads every id as not helpful.
        if (mFAQArticles == null) mFAQArticles = new LongSparseArray<>();

        mFAQArticles.put(id, isHelpful);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static FAQArticleHelpful fromJson(String json) {
        return new Gson().fromJson(json, FAQArticleHelpful.class);
    }
}
