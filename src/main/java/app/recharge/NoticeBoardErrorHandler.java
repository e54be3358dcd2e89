/*
 * Reacts to a failed notice-board request only by hiding the activity's progress bar. No message
 * is shown and the error details are ignored.
 */
package app.recharge;

import android.view.View;

import com.cloud.sirimultirecharge.NoticeBoardActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoticeBoardErrorHandler implements Response.ErrorListener {

    public final NoticeBoardActivity activity;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressBar.setVisibility(View.GONE);
    }

    public NoticeBoardErrorHandler(NoticeBoardActivity noticeBoardActivity) {
        activity = noticeBoardActivity;
    }
}
