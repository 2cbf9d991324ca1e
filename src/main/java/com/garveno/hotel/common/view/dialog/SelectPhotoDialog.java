/*
 * Shows a bottom sheet with camera and album choices and a cancel row. A choice is passed to the
 * listener together with this dialog, and cancel dismisses it. The listener is cleared in onStop,
 * so it must be set again before each showing.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.ItemViewLayout;

/**
 * Des:选择图片操作，包括相册、拍摄
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {

	public enum ItemType {
		camera, // 拍摄
		picker  // 相册
	}

	private OnPhotoSelectListener listener;

	public SelectPhotoDialog(Context context) {
		this(context, R.style.bottomDialog);
	}

	public SelectPhotoDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	private void bindViews() {
		findViewById(R.id.photo_from_camera).setOnClickListener(this);
		findViewById(R.id.photo_from_photo).setOnClickListener(this);
		ItemViewLayout cancelLayout = (ItemViewLayout) findViewById(R.id.photo_cancel);
		// Only the cancel row's left text view takes the click, not the whole row.
		TextView cancelView = cancelLayout.getLeftView();
		if (cancelView != null) {
			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	public void setListener(OnPhotoSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener a choice does nothing; the dialog also does not close on a choice, so
		// the listener gets it in order to close it.
		if (listener != null) {
			ItemType item;
			switch (v.getId()) {
			case R.id.photo_from_album:
				item = ItemType.picker;
				break;
			case R.id.photo_from_camera:
				item = ItemType.camera;
				break;
			// Any id other than the camera item maps to the album picker.
			default:
				item = ItemType.picker;
				break;
			}
			listener.onItemSelected(this, item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_photo);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM); // 底部
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		bindViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		listener = null;
	}
}
