/*
 * Fetches the notice board for the logged-in user and shows it as a list. onCreate reads the
 * stored user through ReportViewModel, shows the progress bar and posts one NoticeBoardRequest
 * carrying two UserDetails fields and the device's ANDROID_ID. The request's response listener and
 * error handler both receive this activity. NoticeBoardAdapter turns a List of NotificationsItem
 * into rows, and the up arrow in the action bar finishes the activity.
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

import app.recharge.NoticeBoardErrorHandler;
import app.recharge.NoticeBoardRequest;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * Lists the server's notices.
 */
public class NoticeBoardActivity extends AppCompatActivity {

    /**
     * One row per notice: title and date as the header, the message as the value.
     */
    public class NoticeBoardAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<NotificationsItem> items;

        public class NoticeViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView, messageView;

            public NoticeViewHolder(View v) {
                super(v);
                titleView = v.findViewById(R.id.textView_ColumnHeader);
                messageView = v.findViewById(R.id.textView_ColumnValue);
            }
        }

        /**
         * Keeps the list reference it is given rather than a copy, so later changes to that list
         * show only after a notify call on this adapter.
         */
        public NoticeBoardAdapter(Context context, List<NotificationsItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
            // Inflates with attachToRoot false because the RecyclerView attaches the row itself;
            // attaching here as well would add it twice.
            return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.listviewrow, p, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because onCreateViewHolder only ever creates NoticeViewHolder.
            NoticeViewHolder v = (NoticeViewHolder) holder;
            // The title goes on the first line of the header view and the date on the second; a
            // null title or date prints as the text "null".
            v.titleView.setText(items.get(i).getTitle() + "\n" + items.get(i).getDate());
            v.messageView.setText(items.get(i).getMessage());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * The activity itself, kept for code inside inner or anonymous classes where this refers to
     * another object.
     */
    public final Context context = this;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeboard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("NOTICE BOARD");
        // The endpoint is the domain_name string resource with Android/NoticeBoard appended
        // directly, so domain_name is expected to end with a slash.
        String url = getResources().getString(R.string.domain_name) + "Android/NoticeBoard";
        recyclerView = findViewById(R.id.recyclerView_NoticeBoard);
        progressBar = findViewById(R.id.progressBar_NoticeBoard);
        ReportViewModel reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // If fetchReport or any later step throws, the empty catch below swallows it, and no
        // request is sent.
        try {
            UserDetails user = reportViewModel.fetchReport();
            progressBar.setVisibility(View.VISIBLE);
            Request<?> request = new NoticeBoardRequest(this, Request.Method.POST, url,
                    new NoticeBoardResponseListener(this), new NoticeBoardErrorHandler(this), user.c, user.d, androidId);
            // 30-second first timeout and one retry; with the default backoff multiplier of 1, the
            // retry gets 30000 + 30000 × 1 = 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new Volley request queue is created for this single request.
            Volley.newRequestQueue(context).add(request);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
