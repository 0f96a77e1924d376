/*
 * Shows an upgrade dialog with a message, a progress bar and a percent label. The Builder stores
 * its texts, creates the dialog, applies the base builder settings and then sets the content text.
 * setProgress updates the bar and the label together.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.dialog.BaseCustomDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;

public class UpgradeDialog extends BaseCustomDialog {
  public static class Builder extends BaseDialog.Builder<UpgradeDialog> {
    String content;
    String title;

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setContent(String content) {
      this.content = content;
      return this;
    }

    @Override
    public UpgradeDialog create() {
      prepare();
      UpgradeDialog dialog = new UpgradeDialog(context);
      apply(dialog);
      // Content text is set after apply, so contentTv must already be bound at this point.
      dialog.contentTv.setText(content);
      return dialog;
    }
  }

  @BindView(R.id.contentTv)
  TextView contentTv;
  @BindView(R.id.captionProgressBar)
  ProgressBar progressBar;
  @BindView(R.id.progressTv)
  TextView progressTv;

  public UpgradeDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreateContent(FrameLayout parent) {
    LayoutInflater.from(getContext())
        .inflate(R.layout.upgrade_dialog, parent, true);
  }

  public void setProgress(int progress) {
    progressBar.setProgress(progress);
    // The label prints the value as given, so 42 shows "42%", while ProgressBar itself clamps the
    // bar to its range.
    progressTv.setText(progress + "%");
  }
}
