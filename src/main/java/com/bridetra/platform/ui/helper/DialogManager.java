/*
 * Builds and shows progress, message and two-button dialogs on the Activity last passed to
 * setActivity, so that call must come before any show or label method. One instance from
 * getInstance2 holds that Activity, the progress dialog and the confirmAction/cancelAction pair.
 * Each show method builds its layout through createMessageDialog or createButtonDialog and then
 * assigns those actions, which the button listeners read only at click time. The layout and the
 * dialog width follow the landscape flag inherited from OrientationHelper.
 */
package com.bridetra.platform.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.Platform;
import com.bridetra.platform.feedback.FeedbackManager;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.service.SessionService;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.i.ProgressDialog;

public class DialogManager extends OrientationHelper {

	private DialogManager() {};
	
	private static volatile DialogManager dialogInstance = null;
	
	/**
	 * Replaced on each showProgress and cleared by dismissProgress; keyListener and cancelListener
	 * are attached when it is built, so set them before calling showProgress.
	 */
	protected ProgressDialog progressDialog;
	protected DialogInterface.OnCancelListener cancelListener;
	protected DialogInterface.OnKeyListener keyListener;
	/**
	 * Shared by every button dialog: the last show method to assign them wins, and a click runs
	 * whatever action is stored at that moment, not the one present when its dialog was built.
	 */
	public ConfirmAction confirmAction;
	public CancelAction cancelAction;
	
	public static DialogManager getInstance2() {
		if (dialogInstance == null) {
			synchronized (DialogManager.class) {
				if (dialogInstance == null) {
					dialogInstance = new DialogManager();
				}
			}
		}
		return dialogInstance;
	}
	
	/**
	 * Builds the dialog inside a Runnable posted to handler, so the work runs on handler's Looper
	 * thread and dismissProgress can still cancel it before it runs; exceptions while building are
	 * printed and dropped.
	 */
	public void showProgress(final String message, final boolean cancelable) {
		if (handler == null) {
			handler = new Handler();
		}
		// 线程——显示
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setCancelable(cancelable);
					progressDialog.setOnKeyListener(keyListener);
					progressDialog.setOnCancelListener(cancelListener);
					progressDialog.showMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void dismissProgress() {
		// Clearing pending posts first stops a showProgress that has not run yet from opening a
		// dialog after this dismissal.
		handler.removeCallbacksAndMessages(null);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	/**
	 * widthRatio sets the tip text width in portrait only: a display 1080 px wide with 0.8 gives
	 * 864 px. A null title falls back to the dk_tip string.
	 */
	public Dialog createMessageDialog(String title, String content, double widthRatio) {
		Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity,
				"payment_dialog_style"));
		dialog.setCanceledOnTouchOutside(false);
		if (!isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_payment_layout_dialog_portrait"));
		} else if (isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId(activity,
					"dk_payment_layout_dialog_landscape"));
		}

		TextView dialogTitle = (TextView) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_tv_dialog_tip_title"));
		TextView dialogTip = (TextView) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_tv_dialog_tip_info"));
		if (title == null) {
			dialogTitle.setText(ResourceUtil.getStringId(activity, "dk_tip"));
		} else {
			dialogTitle.setText(title);
		}
		dialogTip.setText(content);
		if (!isLandscape()) {
			int width = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			dialogTip.setWidth((int) (width * widthRatio));
		}
		return dialog;
	}
	
	/**
	 * A null label hides its button, and a zero background or colour keeps the layout's own value.
	 * The dialog is already showing when it is returned.
	 */
	public Dialog createButtonDialog(String title, String content, String backStr, String cancelStr,
			int backBtnBg, int cancelBg, int backColor, int cancelColor) {
		final Dialog dialog = createMessageDialog(title, content, 0.8);
		LinearLayout titleBar = (LinearLayout) dialog.findViewById(ResourceUtil
				.getId(activity, "dk_layout_dialog_tip_title"));
		Button btnBack = (Button) dialog.findViewById(ResourceUtil.getId(activity,
				"dk_btn_dialog_back"));
		Button btnCancel = (Button) dialog.findViewById(ResourceUtil.getId(activity,
				"dk_btn_dialog_cancel"));
		if (titleBar.getVisibility() == View.GONE) {
			titleBar.setVisibility(View.VISIBLE);
		}
		
		if (backStr == null) {
			btnBack.setVisibility(View.GONE);
		} else {
			btnBack.setVisibility(View.VISIBLE);
			btnBack.setText(backStr);
		}
		
		if (cancelStr == null) {
			btnCancel.setVisibility(View.GONE);
		} else {
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setText(cancelStr);
		}
		
		if (backBtnBg != 0) {
			btnBack.setBackgroundResource(backBtnBg);
		}
		
		if (cancelBg != 0) {
			btnCancel.setBackgroundResource(cancelBg);
		}
		
		if (backColor != 0) {
			btnBack.setTextColor(backColor);
		}
		
		if (cancelColor != 0) {
			btnCancel.setTextColor(cancelColor);
		}
		
		// Dismisses first and then runs confirmAction, which must already be assigned or the click
		// throws.
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				confirmAction.onConfirm();
			}
		});
		
		// Unlike the back button, this listener does not dismiss; closing is left to cancelAction.
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelAction.onCancel();
			}
		});
		
		dialog.show();
		
		return dialog;
	}
	
	/**
	 * The second button opens the system Wi-Fi settings and leaves the dialog open. Only
	 * cancelAction is assigned here, so the back button runs whatever confirmAction was set
	 * earlier.
	 */
	public void showNetworkErrorDialog(String title, String content, String backStr) {
		final Dialog dialog = createButtonDialog(title, content, backStr, getCheckNetworkLabel(), 0,
				getRetrySelectorRes(), 0, getTextColor());
		
		cancelAction = new CancelAction() {
			
			@Override
			public void onCancel() {
				 try {
	                    Intent wifiSettingsIntent = new Intent(
	                            Settings.ACTION_WIFI_SETTINGS);
	                    activity.startActivity(wifiSettingsIntent);
	                } catch (Exception ex) {
	                    ex.printStackTrace();
	                }
			}
		};
		
		dialog.show();
	}

	/**
	 * Not cancelable, so the back key cannot close it. Back calls handleBack(firstTip) when the
	 * host is a DKPaycenterActivity, and the cancel button only dismisses.
	 */
	public Dialog showPaymentDialog(final boolean firstTip, String title, String content, String cancelStr) {
		final Dialog dialog = createButtonDialog(title, content, getBackLabel(), cancelStr, 0,
				getRetrySelectorRes(), 0, getTextColor());
		dialog.setCancelable(false);
		
		confirmAction = new ConfirmAction() {
			
			@Override
			public void onConfirm() {
				dialog.dismiss();
				if (activity instanceof DKPaycenterActivity) {
					((DKPaycenterActivity) activity).handleBack(firstTip);
				}
			}
		};
		cancelAction = new CancelAction() {
			
			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		};
		
		dialog.show();
		return dialog;	
	}
	
	/**
	 * Built with createMessageDialog alone, so no actions are wired: the back button only
	 * dismisses and the second button keeps its layout default.
	 */
	public void showSafeHintDialog() {
		String safe_hint_title = activity.getResources().getString(
				ResourceUtil.getStringId(activity, "dk_update_safe_hint_title"));
		String safe_hint_content = activity.getResources().getString(
				ResourceUtil.getStringId(activity, "dk_update_safe_hint_content"));

		final Dialog dialog = createMessageDialog(safe_hint_title, safe_hint_content, 0.8);
		Button btnBack = (Button) dialog.findViewById(ResourceUtil.getId(activity, "dk_btn_dialog_back"));
		btnBack.setText(ResourceUtil.getStringId(activity, "dk_confirm"));
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Both buttons submit a feedback code and log an event before they act, and the back key
	 * cannot close the dialog.
	 */
	public void showUpdateCompleteDialog() {
		String nowLabel = activity
				.getString(ResourceUtil.getStringId(activity, "dk_complete_right_now"));
		String laterLabel = activity.getString(ResourceUtil.getStringId(activity,
				"dk_complete_later"));
		String title = activity.getString(ResourceUtil.getStringId(activity,
				"dk_update_safe_hint_title"));
		String msg = activity.getResources().getString(
				ResourceUtil.getStringId(activity, "dk_update_safe_hint_content_new"));

		final Dialog dialog = createButtonDialog(title, msg, nowLabel, laterLabel, 0,
				getRetrySelectorRes(), 0, getTextColor());
		dialog.setCancelable(false);

		confirmAction = new ConfirmAction() {
			
			@Override
			public void onConfirm() {
				dialog.dismiss();
				FeedbackManager.getInstance().submitFeedback("35");
				FeedbackManager.getInstance().logEvent(
						Platform.getInstance().getContext(),
						"cp_complete_right_now");
			}
		};
		// Order matters here. The activity finishes first. The pending request's intent then gets
		// the updatejump extra before that same intent is relaunched with its stored listener, so
		// the new launch carries the flag. completeLater stays true for isCompleteLater.
		cancelAction = new CancelAction() {
			
			@Override
			public void onCancel() {
				dialog.dismiss();
				completeLater = true;
				FeedbackManager.getInstance().submitFeedback("34");
				FeedbackManager.getInstance().logEvent(
						Platform.getInstance().getContext(),
						"cp_complete_later");
				activity.finish();
				Platform.getInstance().getPendingRequest().getIntent().putExtra("updatejump", true);
				Platform.getInstance().launch(
						Platform.getInstance().getContext(),
						Platform.getInstance().getPendingRequest().getIntent(),
						Platform.getInstance().getPendingRequest().getListener());
			}
		};
		
		dialog.show();
	}
	
	/**
	 * Not cancelable, so the user must press confirm. Confirm logs out, clears the stored session
	 * and finishes the host, and only then reports result code 1004 to DKProCallbackListener.
	 */
	public void showSessionInvalidDialog() {
		String message = activity.getResources().getString(
				ResourceUtil.getStringId(activity, "dk_pay_session_invalid"));
		final Dialog dialog = createMessageDialog(null, message, 0.8);
		dialog.setCancelable(false);
		Button btnBack = (Button) dialog.findViewById(ResourceUtil.getId(activity,
				"dk_btn_dialog_back"));
		btnBack.setText(ResourceUtil.getStringId(activity, "dk_confirm"));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Platform.getInstance().logout();
                SessionService.getInstance().clearSession(Platform.getInstance().getContext());
                String callbackJson = RequestProvider
				.getBuilderInstance().buildUserResultJson(
						1004, null, null, null);
                if (activity != null) {
                	activity.finish();
                }
                DKProCallbackListener.onSessionFailed(callbackJson);
                return;
            }
        });
        dialog.show();
	}
	
	/**
	 * Made by the no-argument Handler constructor when the singleton is first built, so it posts
	 * to that thread's Looper and needs one there.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Null until setActivity is called; every dialog, label and resource lookup goes through it.
	 */
	private Activity activity;
	
	public void setActivity(Activity act) {
		activity = act;
	}
	
	/**
	 * These name-based resource lookups against the current activity supply the defaults the show
	 * methods pass to createButtonDialog.
	 */
	public int getRetrySelectorRes() {
		return ResourceUtil.getDrawableId(activity,
				"dk_payment_btn_retry_selector");
	}
	
	public int getTextColor() {
        return ResourceUtil.getColor(activity,
                    "dk_color_333333");
    }
	
	public String getBackLabel() {
		return activity.getString(ResourceUtil.getStringId(activity,
				"dk_btn_string_back"));
	}
	
	public String getCheckNetworkLabel() {
		return activity.getString(ResourceUtil.getStringId(
				activity, "dk_btn_string_check_network"));
	}
	
	/**
	 * Set only by the update dialog's later button or by setCompleteLater.
	 */
	private boolean completeLater;
	
	public interface ConfirmAction {
		void onConfirm();
	}
	
	public interface CancelAction {
		void onCancel();
	}
	
	public boolean isCompleteLater() {
		return completeLater;
	}
	
	/**
	 * The boxed Boolean unboxes on assignment, so passing null throws NullPointerException.
	 */
	public void setCompleteLater(Boolean completeLater) {
		this.completeLater = completeLater;
	}
}
