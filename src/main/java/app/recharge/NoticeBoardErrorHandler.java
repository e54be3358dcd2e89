package app.recharge;

import android.view.View;

import com.cloud.sirimultirecharge.NoticeBoardActivity;

public class NoticeBoardErrorHandler implements j1.p_2.a_2 {

    public final NoticeBoardActivity activity;

    @Override
    public void a(j1.s_2 volleyError) {
        activity.progressBar.setVisibility(View.GONE);
    }

    public NoticeBoardErrorHandler(NoticeBoardActivity noticeBoardActivity) {
        activity = noticeBoardActivity;
    }
}
