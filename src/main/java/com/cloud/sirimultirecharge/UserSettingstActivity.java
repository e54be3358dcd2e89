/*
 * Shows the logged-in user's settings from the server in a RecyclerView. onCreate reads the cached
 * user through ReportViewModel, shows the progress bar and queues a Volley POST carrying the
 * stored username, password and the device's Android ID. UserSettingsResponseListener and
 * UserSettingsErrorListener receive the outcome. The adapter exists only once a response arrives,
 * which is what the settings test waits for before counting rows.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.util.List;

import app.recharge.UserSettingsErrorListener;
import app.recharge.UserSettingsRequest;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * Lists the user's settings from the server.
 */
public class UserSettingstActivity extends AppCompatActivity {

    /**
     * One row per setting: its name and its value.
     */
    public class UserSettingsAdapter extends RecyclerView.Adapter {
        /**
         * Used only to get the LayoutInflater for new rows.
         */
        public Context context;
        /**
         * Read by index on every bind; getItemCount calls size() on it, so it must not be null.
         */
        public List<UserSettingItem> items;

        public class SettingViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, valueView;

            public SettingViewHolder(View v) {
                super(v);
                nameView = v.findViewById(R.id.textView_ColumnHeader);
                valueView = v.findViewById(R.id.textView_ColumnValue);
            }
        }

        public UserSettingsAdapter(Context context, List<UserSettingItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return new SettingViewHolder(LayoutInflater.from(context).inflate(R.layout.listviewrow, p, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because onCreateViewHolder only ever creates SettingViewHolder.
            SettingViewHolder v = (SettingViewHolder) holder;
            v.nameView.setText(items.get(i).getName());
            v.valueView.setText(items.get(i).getValue());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * The activity itself, kept as the Context for the request queue.
     */
    public final Context context = this;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersettings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("USER SETTINGS");
        // The endpoint is the domain_name resource with Android/UserSettings appended directly, so
        // domain_name needs its trailing slash.
        String url = getResources().getString(R.string.domain_name) + "Android/UserSettings";
        recyclerView = findViewById(R.id.recyclerView_UserSettings);
        progressBar = findViewById(R.id.progressBar_UserSettings);
        ReportViewModel reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        // Sent with the credentials to identify this device.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // user.c and user.d are the stored username and password, as LoginCacheTest reads them
            // back.
            UserDetails user = reportViewModel.fetchReport();
            // Shown only after fetchReport succeeds; an exception anywhere in this block skips the
            // request and leaves the list empty with the bar hidden.
            progressBar.setVisibility(View.VISIBLE);
            Request<?> request = new UserSettingsRequest(this, Request.Method.POST, url,
                    new UserSettingsResponseListener(this), new UserSettingsErrorListener(this), user.c, user.d, androidId);
            // Starts with a 30 s timeout and allows one retry, so at most two attempts are made
            // before the error listener runs.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new request queue is created on each onCreate.
            Volley.newRequestQueue(context).add(request);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
