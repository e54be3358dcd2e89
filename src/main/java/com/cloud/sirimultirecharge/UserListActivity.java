/*
 * Fetches the users below the logged-in account and lists each by id, name and type. onCreate
 * reads the stored credentials, shows the progress bar and posts a StringRequest whose form
 * parameters carry them. UserListResponseListener parses UserList into a new UserListAdapter, kept
 * in the adapter field. The search watcher filters through that field, so typing before the reply
 * arrives does nothing. Replies and network errors both end by hiding the progress bar, and any
 * failure also shows the red response dialog.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.recharge.DialogHelper;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;
import app.recharge.UserListDialogClickListener;

/**
 * Lists the users under the logged-in one, searchable; a tapped user is returned as the "result"
 * extra.
 */
public class UserListActivity extends AppCompatActivity {

    /**
     * Shows filteredUsers (all users until UserListFilter narrows them); a row's user id is the
     * result.
     */
    public class UserListAdapter extends RecyclerView.Adapter implements Filterable {
        public UserListActivity activity;
        /**
         * users and filteredUsers start as one list object; counting and binding read only
         * filteredUsers.
         */
        public List<UserListItem> users, filteredUsers;

        public class UserViewHolder extends RecyclerView.ViewHolder {
            public TextView resultView, nameView;

            public UserViewHolder(View v) {
                super(v);
                // The header column shows the user id, and the value column shows the name and
                // type.
                resultView = v.findViewById(R.id.textView_ColumnHeader);
                nameView = v.findViewById(R.id.textView_ColumnValue);
            }
        }

        public UserListAdapter(UserListActivity activity, List<UserListItem> users) {
            this.activity = activity;
            this.users = users;
            this.filteredUsers = users;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
            // Reuses the listviewrow header/value layout for each user.
            return new UserViewHolder(LayoutInflater.from(activity).inflate(R.layout.listviewrow, p, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            UserViewHolder v = (UserViewHolder) holder;
            // i indexes filteredUsers, so during a search it counts only the matching users.
            UserListItem user = filteredUsers.get(i);
            v.resultView.setText(user.getUserID());
            // A user named X of type Y reads X (Y); a missing key shows as the word null.
            v.nameView.setText(user.getName() + " (" + user.getUserType() + ")");
            // The listener gets the adapter and the holder rather than a fixed index.
            v.itemView.setOnClickListener(new UserListSelectClickListener(this, v));
        }

        @Override
        public int getItemCount() {
            return filteredUsers.size();
        }

        @Override
        public Filter getFilter() {
            // Returns a new UserListFilter on every call, so each search starts from a fresh
            // filter.
            return new UserListFilter(this);
        }
    }

    /**
     * On SUCCESS lists UserList; any other status shows its description in the response dialog.
     */
    public class UserListResponseListener implements Response.Listener {
        @Override
        public void onResponse(Object response) {
            try {
                // The cast sits inside the try, so a reply that is not a String also ends as
                // EX003.
                JSONObject resp = new JSONObject((String) response);
                String Status = resp.getString("Status");
                // Read before Status is checked, so a reply lacking StatusDescription ends as
                // EX003 even on success.
                String StatusDescription = resp.getString("StatusDescription");
                if (Status.equals("SUCCESS")) {
                    // A missing or malformed UserList array throws here and ends as EX003, because
                    // this branch has no separate EX002 handler.
                    List<UserListItem> users = new Gson().fromJson(resp.getJSONArray("UserList").toString(), new UserListToken(this).getType());
                    // Stored in the field so the search watcher can reach it. Any earlier adapter
                    // and search result are dropped, so the full list shows.
                    adapter = new UserListAdapter(UserListActivity.this, users);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(adapter);
                } else {
                    // The server's Status word becomes the dialog title.
                    showResponseDialog(UserListActivity.this, Status, StatusDescription);
                }
            } catch (Exception e) {
                showResponseDialog(UserListActivity.this, "ERROR", "Error Occured EX003");
            }
            // Runs after every branch, including EX003.
            progressBar.setVisibility(View.GONE);
        }
    }

    public final Context context = this;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Null until the first successful reply.
     */
    public UserListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("USER LIST");
        String url = getResources().getString(R.string.domain_name) + "Android/UserList";
        recyclerView = findViewById(R.id.recyclerView_UserList);
        progressBar = findViewById(R.id.progressBar_UserList);
        EditText searchInput = findViewById(R.id.editText_UserList_Search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null check covers typing before the list has arrived.
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ReportViewModel reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        // Sent as the androidid form field.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // If fetchReport throws, the empty catch skips the whole request: the bar stays hidden and
        // the list stays empty.
        try {
            UserDetails user = reportViewModel.fetchReport();
            // Shown only after the credentials have been read.
            progressBar.setVisibility(View.VISIBLE);
            // A plain StringRequest rather than ReportRequest; for a POST, Volley sends the map
            // from getParams as a URL-encoded form body.
            Request<?> request = new StringRequest(Request.Method.POST, url, new UserListResponseListener(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showResponseDialog(UserListActivity.this, "ERROR", "Error Occured EX004");
                    progressBar.setVisibility(View.GONE);
                }
            }) {
                // user and androidId are effectively final locals captured here. Volley calls this
                // when building the body, on its network thread.
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("username", user.c);
                    params.put("password", user.d);
                    params.put("androidid", androidId);
                    return params;
                }
            };
            // The first attempt times out after 30000 ms, with one retry at a 60000 ms timeout,
            // since the backoff multiplier is 1.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Each call creates and starts a new request queue.
            Volley.newRequestQueue(context).add(request);
        } catch (Exception e) {
        }
    }

    /**
     * The red response dialog; its OK only closes it.
     */
    public static void showResponseDialog(UserListActivity activity, String title, String message) {
        View mView = LayoutInflater.from(activity).inflate(R.layout.responsedialog, null);
        mView.findViewById(R.id.titleback).setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        ((TextView) mView.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog alertDialog = DialogHelper.showDialog(mView.findViewById(R.id.textView_ResponseMessage), message,
                new AlertDialog.Builder(activity), mView, false);
        // UserListDialogClickListener receives the dialog it belongs to.
        mView.findViewById(R.id.button_ok).setOnClickListener(new UserListDialogClickListener(activity, alertDialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
