package com.quaretix.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.ALog;

/**
 * Debug "My own performance test": times loading the games and the clusters with their draws from
 * the local database off the main thread, then logs and shows the durations.
 */
public class TestLoadingPerformance extends AsyncTask<Void, Void, String> {
    private final Activity activity;

    public TestLoadingPerformance(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... voids) {
        MemCache memCache = MemCache.getInstance(activity);
        long start = System.currentTimeMillis();
        int games = memCache.reloadGames().size();
        long gamesTime = System.currentTimeMillis() - start;
        start = System.currentTimeMillis();
        int clusters = memCache.loadClustersWithDraws().size();
        long clustersTime = System.currentTimeMillis() - start;
        return games + " games: " + gamesTime + " ms, " + clusters + " clusters with draws: " + clustersTime + " ms";
    }

    @Override
    protected void onPostExecute(String result) {
        ALog.infoObject(this, result);
        if (!activity.isFinishing()) Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
    }
}
