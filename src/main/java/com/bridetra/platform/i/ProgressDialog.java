/*
 * Shows a title-less, vertically centred loading dialog whose text can be set. The layout is
 * inflated from resources named by string.
 */
package com.bridetra.platform.i;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridetra.platform.util.ResourceUtil;

public class ProgressDialog extends Dialog {

    private TextView messageView;
    private Context context;

    public ProgressDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void initView() {

        View loadingView = LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context, "dk_custom_progress"),
                null);
        // Keeps the message TextView so showMessage can change its text later without a new
        // lookup.
        messageView = (TextView) loadingView
                .findViewById(ResourceUtil.getId(context,
                        "dk_tv_loading_msg"));
        // Android requires window features to be requested before setContentView, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(loadingView);
        // Makes the window background transparent, so only the inflated layout is visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setGravity(Gravity.CENTER_VERTICAL);

    }

    /**
     * Sets the text before showing. Calling it again while the dialog is open only changes the
     * message.
     */
    public void showMessage(String loadingMsg) {
        messageView.setText(loadingMsg);
        this.show();
    }

}
