/*
 * Shows the locally stored payment users as a searchable list of names. onCreate reads them from
 * PaymentUserViewModel and wires a UserListAdapter into the RecyclerView. Every edit of the search
 * box then goes to a new ToUserFilter. A tap on a name goes to UserSelectClickListener with the
 * row's holder. No network request is made on this screen.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.recharge.PaymentUserViewModel;

/**
 * Lists the stored payment users with a search; a tap returns the user name as "result".
 */
public class ToUserListActivity extends AppCompatActivity {
    public final Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touserlist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("SELECT USER");
        // Starts as an empty list, so a failing read still gives the adapter a list with zero rows
        // instead of null.
        List<PaymentUserList> users = new ArrayList<>();
        try {
            // Any exception from getAll is swallowed, leaving the empty list in place.
            users = new ViewModelProvider(this).get(PaymentUserViewModel.class).getAll();
        } catch (Exception e) {
        }
        // Declared final so the anonymous watcher below can use it. It exists before any typing,
        // so the watcher needs no null check.
        final UserListAdapter adapter = new UserListAdapter(this, users);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_ToUserList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        EditText searchInput = findViewById(R.id.editText_ToUserList_Search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the edit is applied, so s holds the whole new text; each edit creates
                // a new ToUserFilter.
                adapter.getFilter().filter(s);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares its simple name with UserListActivity.UserListAdapter, but each is nested in its own
     * activity, so the two do not clash.
     */
    public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> implements Filterable {
        public ToUserListActivity activity;
        public List<PaymentUserList> users, filteredUsers;

        public UserListAdapter(ToUserListActivity activity, List<PaymentUserList> users) {
            this.activity = activity;
            this.users = users;
            // filteredUsers starts as the same list object as users, so every stored user shows
            // until a filter runs.
            this.filteredUsers = users;
        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root view of circlerow must be a TextView, because the holder casts the whole
            // row to one.
            return new UserViewHolder(LayoutInflater.from(activity).inflate(R.layout.circlerow, parent, false));
        }

        @Override
        public void onBindViewHolder(UserViewHolder holder, int position) {
            // position indexes filteredUsers, so the name shown is the one the current search left
            // at that place.
            holder.nameText.setText(filteredUsers.get(position).getUsername());
            // The listener gets the adapter and the holder rather than a fixed position.
            holder.nameText.setOnClickListener(new UserSelectClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return filteredUsers.size();
        }

        @Override
        public Filter getFilter() {
            return new ToUserFilter(this);
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;

            public UserViewHolder(View view) {
                super(view);
                // A root of any other type throws ClassCastException when the holder is built.
                nameText = (TextView) view;
            }
        }
    }
}
