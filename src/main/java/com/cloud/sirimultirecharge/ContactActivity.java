/*
 * Shows the contact details screen. onCreate builds the GetContactDetails URL from the domain_name
 * string, shows the progress bar and sends a Volley POST through ContactRequest, with
 * ContactResponseHandler and ContactErrorListener both given this activity. ContactAdapter turns a
 * list of ContactReportItem into cards in a RecyclerView, filling the title and body text and
 * loading each logo with Glide. The up arrow in the action bar closes the screen.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recharge.ContactErrorListener;
import app.recharge.ContactRequest;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class ContactActivity extends AppCompatActivity {

    /**
     * Binds ContactReportItem rows to contactreportlayout cards, one card per item in list order;
     * the list is held by reference, so its current size and contents are read at each call.
     */
    public class ContactAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<ContactReportItem> items;

        public class ContactViewHolder extends RecyclerView.ViewHolder {

            public ImageView logoView;

            public MaterialTextView titleView;
            public MaterialTextView bodyView;
            public ContactViewHolder(View v) {
                super(v);
                logoView = (ImageView) v.findViewById(R.id.imageView_ContactReportLayout_Logo);
                titleView = (MaterialTextView) v.findViewById(R.id.textView_ContactReportLayout_Title);
                bodyView = (MaterialTextView) v.findViewById(R.id.textView_ContactReportLayout_Body);
                MaterialCardView cardView = (MaterialCardView) v.findViewById(R.id.cardView_ContactReportLayout_ID);
            }
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because onCreateViewHolder below only creates ContactViewHolder.
            ContactViewHolder v = (ContactViewHolder) holder;
            v.titleView.setText(items.get(i).getTitle());
            v.bodyView.setText(items.get(i).getBody());

            // Loads through the outer activity's context field, not the adapter's own context.
            Glide.with(ContactActivity.this.context).load(items.get(i).getImageURL()).into(v.logoView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
            // attachToRoot is false because the RecyclerView attaches the row itself; p still
            // supplies the layout params.
            View newView = LayoutInflater.from(context).inflate(R.layout.contactreportlayout, p, false);
            ContactViewHolder holder = new ContactViewHolder(newView);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ContactAdapter(Context context, List<ContactReportItem> items) {
            this.context = context;
            this.items = items;
        }


    }

    /**
     * Points at the activity itself, so the inner adapter can reach it as
     * ContactActivity.this.context.
     */
    public final Context context = this;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Holds "" until onCreate sets it to the domain_name resource followed directly by
     * Android/GetContactDetails, with no separator added between them.
     */
    public String contactUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("CONTACT");

        contactUrl = getResources().getString(R.string.domain_name) + "Android/GetContactDetails";

        progressBar = (ProgressBar) findViewById(R.id.progressBar_Contact);

        TextView footerText = (TextView) findViewById(R.id.textView_Contact_FooterText);
        footerText.setText(getResources().getString(R.string.footer_name) + " v1.0");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_Contact);

        progressBar.setVisibility(View.VISIBLE);
        Request request = new ContactRequest(this, Request.Method.POST, contactUrl,
                new ContactResponseHandler(this), new ContactErrorListener(this));
        // Gives a 30000 ms first timeout and one retry. With the default backoff multiplier of 1,
        // the retry waits 30000 + 30000 × 1 = 60000 ms, so an unanswered request reaches the error
        // listener after about 90 seconds.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Must be set before requestQueue.add so the request is queued with the retry policy's
        // settings already in place.
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem page) {
        int page_id = page.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate. Returning true marks the tap as
        // handled, so super never sees it.
        if (page_id == android.R.id.home) {
            try {
                finish();
            } catch (Exception e) {
            }
            return true;
        }
        return super.onOptionsItemSelected(page);
    }
}
