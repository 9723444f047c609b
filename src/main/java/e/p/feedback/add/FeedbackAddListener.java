/*
 * Reacts to the feedback form's image slots: it deletes a slot's cached image, opens an image
 * picker, and shows or hides slots as images come and go. Slots are fetched by index through
 * FeedbackFragment, and a null slot is skipped. The add hint text is hidden after an image is
 * added and shown again only when the first slot is empty and the second is hidden.
 */
package e.p.feedback.add;

import android.content.Intent;
import android.view.View;

import com.special.setting.feedback.widget.FeedbackAddView;

import app.screen.ScreenUtils;

public class FeedbackAddListener implements FeedbackAddView.OperListener {
    public final FeedbackFragment fragment;

    public FeedbackAddListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteImage(int pos) {
        FeedbackFragment.deleteCacheFile(fragment.getActivity(), pos);
    }

    @Override
    public void onPickImage(int pos) {
        Intent local = new Intent();
        local.setType("image/*");
        local.setAction("android.intent.action.GET_CONTENT");
        try {
            // The slot position is used as the request code, and if no picker activity can be
            // started the exception is only logged.
            fragment.startActivityForResult(local, pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageRemoved() {
        // Nothing is collapsed while the last slot (index 2) still holds an image.
        if (!(FeedbackFragment.callGetAddViewAt(fragment, 2).isEmpty())) {
            return;
        }
        // 相邻两个空位时隐藏后一个
        for (int i = 2; i > 0; i--) {
            FeedbackAddView current = FeedbackFragment.callGetAddViewAt(fragment, i);
            FeedbackAddView up = FeedbackFragment.callGetAddViewAt(fragment, i - 1);
            if (current == null || !(current.isEmpty())) {
                continue;
            }
            if (up == null || !(up.isEmpty())) {
                continue;
            }
            current.hide();
        }
        if ((FeedbackFragment.getFirstAddView(fragment).isEmpty())) {
            if ((FeedbackFragment.getSecondAddView(fragment).isHidden())) {
                ScreenUtils.setVisibility(FeedbackFragment.getAddText(fragment), View.VISIBLE);
            }
        }
    }

    @Override
    public void onImageAdded() {
        // 已选图片的位置之后显示下一个空位
        for (int i = 0; i < 3; i++) {
            FeedbackAddView up = FeedbackFragment.callGetAddViewAt(fragment, i);
            FeedbackAddView low = FeedbackFragment.callGetAddViewAt(fragment, i + 1);
            if (up == null || (up.isEmpty())) { continue;  }
            if (low == null || !(low.isHidden())) {
                continue;
            }
            // For example, an image placed in slot 0 while slot 1 is hidden reveals slot 1 as the
            // next empty place.
            low.show();
        }
        ScreenUtils.setVisibility(FeedbackFragment.getAddText(fragment), View.GONE);
    }
}
