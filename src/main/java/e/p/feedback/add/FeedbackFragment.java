/*
 * Collects a feedback form (description, contact, up to three images and a question category) and
 * hands it to FeedbackReporter. The static factories store arguments; onCreate reads them into
 * feedbackType, and onCreateView then builds either the editor layout for TYPE_NORMAL or the full
 * form, presetting a question for some types. Picked images arrive in onActivityResult and are
 * re-encoded as JPEG files in the cache dir, one file per slot; getCachedImagePaths collects those
 * files at submit time, and the cache is cleared on create and on destroy. A commit click reaches
 * validate, which calls submitFeedback only when every check passes. The static accessors at the
 * end give the helper listener objects, which are built with this fragment, access to its fields
 * and methods.
 */
package e.p.feedback.add;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.app.IAppCfgProvider;
import com.special.setting.R;
import com.special.setting.feedback.widget.FeedbackAddView;
import com.special.widgets.view.AppIconImageView;

import app.locale.LanguageInfo;
import feedback.stat.FeedbackStatReport;
import e.p.feedback.config.FeedbackConfig;
import dialog.CustomAlertDialog;
import app.screen.BitmapUtils;
import app.screen.DensityUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * feedbackType drives most branches: 1 selects the editor layout and TAG_PICK; 2, 3 and 4 choose
 * their own reporter calls; 5 sends the image paths passed in as arguments; 6, 9, 10–14 and 17–19
 * preset a question; 8 adds a contact-type row; 10 prefixes the text with extraTag.
 */
public class FeedbackFragment extends Fragment {
    /**
     * submitFeedback sends TAG_PICK only when feedbackType equals TYPE_NORMAL. In every other case
     * it sends TAG_FEEDBACK, and types 2, 3 and 4 always send TAG_FEEDBACK.
     */
    public static String TAG_PICK = "pick";
    public static String TAG_FEEDBACK = "feedback";
    public static String KEY_TYPE = "pciks_editor";

    public static int TYPE_NORMAL = 1;

    public static String KEY_NAME = "pciks_name";
    public static String KEY_URL = "pciks_url";
    /**
     * Argument keys for the two image paths that restoreImagePaths reads for type 5.
     */
    public static String KEY_PATH1 = ":path1";
    public static String KEY_PATH2 = ":path2";

    /**
     * For type 3, submitFeedback places this separator before and after the appended last-played
     * game list.
     */
    public static String SEPARATOR = "\n\n";
    public static String KEY_EXTRA_TAG = "extra_tag";
    /**
     * editorName and editorUrl are read only by initEditorLayout. feedbackType stays 0 when the
     * fragment has no arguments.
     */
    public String editorName;
    public String editorUrl;
    public int feedbackType = 0;
    public EditText desEdit;
    public TextView quetypeText;
    public RelativeLayout questionLayout;
    public RelativeLayout delreasonLayout;
    public RelativeLayout deltypeLayout;
    public RelativeLayout gameboostLayout;
    public LinearLayout contentLayout;
    public LinearLayout imageLayout;
    public TextView addText;
    public Button commitButton;
    public TextView textOther;
    public TextView contactTypeView;
    public EditText connectEdit;
    public ProgressBar progressBar;
    /**
     * The three image slots. After initViews their view ids are 0, 1 and 2, which match the index
     * used by getAddViewAt, getTempFileName and the requestCode in onActivityResult.
     */
    public FeedbackAddView feedbackAddView0;
    public FeedbackAddView feedbackAddView1;
    public FeedbackAddView feedbackAddView2;
    /**
     * Created in onCreate, so it exists before onCreateView uses it for every preset lookup.
     */
    public FeedbackDialog questionManager;

    /**
     * When true, submitFeedback calls reportContact without images, whatever the type, and
     * initViews disables the first slot and pre-fills the description with appName.
     */
    public boolean appFrequence = false;
    public String appName = "";

    /**
     * Starts as an empty, unchecked bean. Presets and applyQuestion replace it, and validate reads
     * its isChecked, isMisFile and text fields.
     */
    public FeedbackDataBean currentQuestion = new FeedbackDataBean();

    /**
     * -1 means no contact type has been chosen. Any other value is saved to FeedbackConfig after a
     * submit.
     */
    public int selectedId = -1;

    public String extraTag = "";

    /**
     * Filled only by restoreImagePaths (type 5). Type 5 submits send these paths in place of
     * cached files.
     */
    public String path1 = "";
    public String path2 = "";

    /**
     * The listeners and the handler are built at field initialisation with this fragment, so they
     * exist before any view is bound.
     */
    public FeedbackAddView.OperListener feedbackOperListener = new FeedbackAddListener(this);
    public View.OnClickListener commitClickListener = new CommitClickListener(this);
    public Handler handler = new ResultHandler(this);
    public FeedbackReporter.ReportListener sendCallback = new ReportCallback(this);
    public View connectTypeLayout;
    /**
     * Extra text that the next submit appends once. submitFeedback clears the flag afterwards, so
     * later submits do not repeat the text.
     */
    public boolean pendingExtra;
    public String pendingExtraText;

    public FeedbackFragment() {
    }

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    /**
     * This is true only while a contact-type row is shown and
     * nothing has been chosen. connectTypeLayout is assigned only for type 8, so for other types
     * this stays false.
     */
    public final boolean isConnectTypeVisible() {
        return connectTypeLayout != null && connectTypeLayout.getVisibility() == View.VISIBLE && contactTypeView != null && contactTypeView.getVisibility() == View.VISIBLE && selectedId == -1;
    }

    /**
     * The checks run in order and only the first failure is reported. Order: empty description,
     * unchosen contact type, empty contact (non-normal types only), then the question category.
     * For example, a type 1 form with a description passes straight to submitFeedback even when
     * the contact is empty.
     */
    public final void validate() {
        boolean ok = true;

        if (TextUtils.isEmpty(desEdit.getEditableText().toString())) {
            showAlertDialog(getString(R.string.set_feedback_tag_feedback_no_content));
            ok = false;
        } else if (isConnectTypeVisible()) {
            showAlertDialog(getString(R.string.set_feedback_tag_feedback_select_contact_type));
            ok = false;
        } else if (TextUtils.isEmpty(connectEdit.getEditableText().toString()) && feedbackType != TYPE_NORMAL) {
            showNoContactTip();
            ok = false;
        } else if (feedbackType != TYPE_NORMAL) {
            // If either value is null, the method returns with no message and no submit.
            if (currentQuestion == null || gameboostLayout == null) {
                return;
            }

            // An unchecked question blocks the submit. A mis-file question also needs a reason
            // text, checked first, and then a type text.
            if (!currentQuestion.isChecked) {
                showAlertDialog(getString(R.string.set_feedback_tag_feedback_nochoose_quetype));
                ok = false;
            } else if (currentQuestion.isMisFile) {
                if (TextUtils.isEmpty(currentQuestion.misFileReasonText)) {
                    showAlertDialog(getString(R.string.set_feedback_tag_feedback_nochoose_delreason));
                    ok = false;
                } else if (TextUtils.isEmpty(currentQuestion.misFileTypeText)) {
                    showAlertDialog(getString(R.string.set_feedback_tag_feedback_nochoose_deltype));
                    ok = false;
                }
            }
        }

        if (ok) {
            submitFeedback();
        }
    }

    /**
     * Looks up the provider registered at the "/app/cfg" ARouter route and falls back to "" when
     * none resolves. initViews formats the result into the commit description text.
     */
    public final String getChannel() {
        IAppCfgProvider provider = (IAppCfgProvider) ARouter.getInstance().build("/app/cfg").navigation();
        if (provider != null) {
            return provider.getChannelName(getContext());
        }
        return "";
    }

    /**
     * Used for types 12–14. It presets the question with cn id 51 and marks it checked so
     * validate's category check passes, and does nothing if that item is absent.
     */
    public final void loadDefaultQuestion() {
        FeedbackDataBean question = questionManager.findItemByCnId(51);
        if (question == null) {
            return;
        }

        applyQuestion(question);
        currentQuestion.isChecked = true;
    }

    /**
     * validate uses this dialog for every failed check except the missing contact, which goes to
     * showNoContactTip.
     */
    public final void showAlertDialog(String title) {
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.getActivity());
        // The fixed feedback title goes in the message, and the passed text goes in setTitle.
        builder.setMessage(getString(R.string.set_feedback_tag_feedback_title));
        builder.setTitle(title);
        builder.setPositiveButton(getString(R.string.set_alert_dialog_ok), null);
        builder.show();
    }

    /**
     * Moves focus to the contact field before the short toast, so the user lands on the field that
     * is missing.
     */
    public final void showNoContactTip() {
        this.connectEdit.requestFocus();
        Toast.makeText(this.getActivity(), this.getActivity().getString(R.string.set_feedback_tag_feedback_no_contact), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the content string by type. Type 3 with "desc" and game list G gives "desc\n\nG\n\n".
     * Type 10 with extraTag "x" gives "#x#desc". Any pending extra text is then appended.
     */
    public final void submitFeedback() {
        // a timeout message is posted in case the report never answers
        this.handler.removeMessages(0);
        // removeMessages runs first so repeated submits leave a single 39000 ms timeout message
        // pending.
        this.handler.sendEmptyMessageDelayed(0, 39000L);
        this.progressBar.setVisibility(View.VISIBLE);
        String content = this.desEdit.getText().toString();
        if (this.feedbackType == 3) {
            String lastPlayGames = FeedbackConfig.getInstance().getLastPlayGameList();

            content = content + SEPARATOR;
            content += lastPlayGames;
            content += SEPARATOR;
        }

        if (this.feedbackType == 10) {
            content = "#" + this.extraTag + "#" + content;
        }

        if (this.pendingExtra) {
            content += this.pendingExtraText;
            this.pendingExtra = false;
        }

        String contact = this.connectEdit.getText().toString();
        String connectType = null;
        // The contact type is included only while its view is visible. Type "Phone" with contact
        // "123" gives "Phone:123"; with no type the result is just "123".
        if (this.contactTypeView != null && this.contactTypeView.getVisibility() == View.VISIBLE) {
            connectType = this.contactTypeView.getText().toString();
        }

        if (!TextUtils.isEmpty(connectType)) {
            connectType = connectType + ":" + contact;
        } else {
            connectType = contact;
        }

        // The default locale stores the contact in the Cn slot, and other locales use the Email
        // slot. The value stored is the raw contact field text, which initViews later puts back
        // into the field.
        LanguageInfo language = FeedbackConfig.getInstance().getLocaleInfo(this.getActivity());
        if (language.getLanguage().equals(LanguageInfo.defaultLanguage) &&
                language.getCountry().equals(LanguageInfo.defaultCountry)) {
            if (!connectType.equals(FeedbackConfig.getInstance().getFeedbackContactCn())) {
                FeedbackConfig.getInstance().setFeedbackContactCn(this.connectEdit.getText().toString());
            }
        } else if (!connectType.equals(FeedbackConfig.getInstance().getFeedbackContactEmail())) {
            FeedbackConfig.getInstance().setFeedbackContactEmail(this.connectEdit.getText().toString());
        }

        int type = this.feedbackType;

        // appFrequence is checked before the type. Types 2, 3 and 4 each use a dedicated reporter
        // call, type 5 sends pathsOf(path1, path2), and every other type sends the cached slot
        // files.
        if (this.appFrequence) {
            FeedbackReporter.getInstance().reportContact(this.sendCallback, content, connectType, this.feedbackType == TYPE_NORMAL ? TAG_PICK : TAG_FEEDBACK);
        } else if (type == 2) {
            FeedbackReporter.getInstance().reportWithFilesAlt(this.sendCallback, content, connectType, getCachedImagePaths(getActivity()), TAG_FEEDBACK, this.currentQuestion);
        } else if (type == 3) {
            FeedbackReporter.getInstance().reportWithFilesCode43(this.sendCallback, content, connectType, getCachedImagePaths(this.getActivity()), TAG_FEEDBACK, this.currentQuestion);
        } else if (type == 4) {
            FeedbackReporter.getInstance().reportWithFilesCode41(this.sendCallback, content, connectType, getCachedImagePaths(this.getActivity()), TAG_FEEDBACK, this.currentQuestion);
        } else if (type == 5) {
            FeedbackReporter.getInstance().reportWithFiles(this.sendCallback, content, connectType, pathsOf(this.path1, this.path2), this.feedbackType == TYPE_NORMAL? TAG_PICK : TAG_FEEDBACK, this.currentQuestion);
        } else {
            FeedbackReporter.getInstance().reportWithFiles(this.sendCallback, content, connectType, getCachedImagePaths(this.getActivity()), this.feedbackType == TYPE_NORMAL? TAG_PICK : TAG_FEEDBACK, this.currentQuestion);
        }

        // The null check is needed because initEditorLayout binds its commit button to a local
        // variable, so commitButton stays null for TYPE_NORMAL.
        if (this.commitButton != null) {
            this.commitButton.setEnabled(false);
        }

        if (this.selectedId != -1) {
            FeedbackConfig.getInstance().setFeedbackConnectType(this.selectedId);
        }
    }

    public final void startInitThread() {
        new ProcessCheckThread(this).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startInitThread();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 0–2 maps to an image slot. The picked stream is decoded with 600 and
        // saved as JPEG, then the saved file is decoded again with 200 for the thumbnail. For
        // example, requestCode 2 writes cm_feedback_tmp_2.jpg and shows the result in
        // feedbackAddView2.
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            ContentResolver resolver = this.getActivity().getContentResolver();

            try {
                if (requestCode >= 0 && requestCode < 3) {
                    InputStream inputStream = resolver.openInputStream(uri);
                    boolean saved = this.saveImageToCache(inputStream, requestCode);
                    closeQuietly(inputStream);
                    if (saved) {
                        File cacheDir = this.getActivity().getCacheDir();
                        String tempFileName = getTempFileName(requestCode);
                        File cacheFile = new File(cacheDir, tempFileName);

                        FileInputStream fis = new FileInputStream(cacheFile);

                        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(fis, 200);
                        closeQuietly(fis);
                        // When only the thumbnail decode fails, the saved file stays in the cache
                        // and getCachedImagePaths still includes it at submit.
                        if (bitmap == null) {
                            return;
                        }

                        FeedbackAddView addView = getAddViewAt(requestCode);
                        if (addView != null) {
                            addView.setImage(bitmap);
                        }

                        return;
                    }
                }

                // Reached when requestCode is outside 0–2 or when saveImageToCache returns false.
                Toast.makeText(this.getActivity(), this.getActivity().getString(R.string.set_feedback_tag_feedback_load_image_fail), Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this.getActivity(), this.getActivity().getString(R.string.set_feedback_tag_feedback_load_image_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without arguments, feedbackType stays 0, so initViews runs with no preset question.
        Bundle args = getArguments();
        if (args != null) {
            this.editorName = args.getString(KEY_NAME);
            this.editorUrl = args.getString(KEY_URL);
            this.feedbackType = args.getInt(KEY_TYPE, 0);
            if (args.containsKey(KEY_EXTRA_TAG)) {
                this.extraTag = args.getString(KEY_EXTRA_TAG);
            }
        }

        this.questionManager = new FeedbackDialog(this.getActivity());
        // Deletes slot files left by an earlier instance so they cannot be sent with this form.
        clearCache(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.set_feedback_tag_fragment_feedback, container, false);
        this.progressBar = (ProgressBar) v.findViewById(R.id.progress);

        // The editor layout binds only desEdit and connectEdit. quetypeText and the other form
        // views stay null, so code that touches them must not run for type 1.
        if (feedbackType == TYPE_NORMAL) {
            this.initEditorLayout(v);
        } else {
            this.initViews(v);
        }

        // Runs after initViews because restoreImagePaths needs questionManager, quetypeText and
        // the add views.
        if (this.feedbackType == 5) {
            Bundle args = getArguments();
            this.restoreImagePaths(args);
        }

        int type = this.feedbackType;
        // initViews has an empty branch for type 14 because this call covers it.
        if (12 == type || 13 == type || 14 == type) {
            this.loadDefaultQuestion();
        }

        this.applyQuestionForType(this.feedbackType);
        // The row is made visible and is then hidden again by hideConnectTypeLayout, which also
        // stores it. It ends GONE, so isConnectTypeVisible stays false until the row is shown
        // elsewhere.
        if (this.feedbackType == 8) {
            View connectTypeLayout = v.findViewById(R.id.edit_connect_type_layout);
            connectTypeLayout.setVisibility(View.VISIBLE);
            TextView connectEdit = (TextView) v.findViewById(R.id.edit_connect);
            connectEdit.setHint("");
            v.findViewById(R.id.feedback_common_layoutid).setVisibility(View.GONE);
            this.hideConnectTypeLayout(v);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        // Removes the three cached slot files when the fragment goes away.
        clearCache(this.getActivity());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void hideConnectTypeLayout(View view) {
        this.connectTypeLayout = view.findViewById(R.id.edit_connect_type_layout);
        this.connectTypeLayout.setVisibility(View.GONE);
    }

    /**
     * Reached from helper classes through callReportStatus.
     */
    public final void reportStatus(boolean status) {
        FeedbackStatReport stat = new FeedbackStatReport();
        stat.withStat(status);
        stat.report();
    }

    /**
     * Only types 6 and 9 are handled, by international ids 176 and 263. Any other type, or a
     * missing item, leaves currentQuestion unchanged.
     */
    public final void applyQuestionForType(int type) {
        if (this.questionManager == null) {
            return;
        }

        FeedbackDataBean question = null;
        if (type == 6) {
            question = this.questionManager.findItemByInternationId(176);
        } else if (type == 9) {
            question = this.questionManager.findItemByInternationId(263);
        }

        if (question == null) {
            return;
        }

        applyQuestion(question);
        this.currentQuestion.isChecked = true;
    }

    /**
     * Replaces currentQuestion, shows its label and sets its hint only when the description is
     * still empty, then updates the section visibility. It needs quetypeText and the layouts bound
     * by initViews.
     */
    public final void applyQuestion(FeedbackDataBean question) {
        if (question == null) {
            return;
        }

        this.currentQuestion = question;

        this.quetypeText.setText(getStringSafe(this.currentQuestion.contentId));

        Editable editable = this.desEdit.getText();
        String text = editable.toString();

        if (TextUtils.isEmpty(text)) {
            this.desEdit.setHint(getStringSafe(this.currentQuestion.contentHintId));
        }

        this.updateLayoutVisibility(this.currentQuestion);
    }

    public final String getStringSafe(int resId) {
        String result = "";

        try {
            result = this.getResources().getString(resId);
        } catch (Exception e) {
            // an unknown resource id yields an empty string
        }

        return result;
    }

    /**
     * A game-boost question is checked before mis-file. Every branch keeps gameboostLayout hidden
     * and the description and image row visible, and only mis-file questions show the
     * delete-reason and delete-type rows.
     */
    public final void updateLayoutVisibility(FeedbackDataBean question) {
        if (question.isGameBoost) {
            this.delreasonLayout.setVisibility(View.GONE);
            this.deltypeLayout.setVisibility(View.GONE);
            this.gameboostLayout.setVisibility(View.GONE);
            this.desEdit.setVisibility(View.VISIBLE);
            this.imageLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (question.isMisFile) {
            this.delreasonLayout.setVisibility(View.VISIBLE);
            this.deltypeLayout.setVisibility(View.VISIBLE);
            this.gameboostLayout.setVisibility(View.GONE);
            this.desEdit.setVisibility(View.VISIBLE);
            this.imageLayout.setVisibility(View.VISIBLE);
        } else {
            this.delreasonLayout.setVisibility(View.GONE);
            this.deltypeLayout.setVisibility(View.GONE);
            this.gameboostLayout.setVisibility(View.GONE);
            this.desEdit.setVisibility(View.VISIBLE);
            this.imageLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ResourceType")
    public final void initViews(View v) {
        this.commitButton = (Button) v.findViewById(R.id.btn_commit);
        this.desEdit = (EditText) v.findViewById(R.id.edit_des);
        this.questionLayout = (RelativeLayout) v.findViewById(R.id.feedback_common_question_layoutid);
        this.quetypeText = (TextView) v.findViewById(R.id.feedback_quetypeid);
        this.delreasonLayout = (RelativeLayout) v.findViewById(R.id.file_delreason_layoutid);
        this.deltypeLayout = (RelativeLayout) v.findViewById(R.id.file_deltype_layoutid);
        this.gameboostLayout = (RelativeLayout) v.findViewById(R.id.feedback_gameboost_layoutid);
        this.contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
        this.imageLayout = (LinearLayout) v.findViewById(R.id.image_layout);
        this.textOther = (TextView) v.findViewById(R.id.text_other_feedback);

        String channel = getChannel();
        String formatted = String.format(this.getString(R.string.set_feedback_tag_feedback_commit_description), channel);
        this.textOther.setText(formatted);

        if (this.feedbackType == 2) {
            this.desEdit.setHint(R.string.set_feedback_tag_feedback_question_hint_cpu);
        } else if (this.feedbackType == 3) {
            // Types 3 and 4 replace currentQuestion without marking it checked, while 10 and 11
            // set isChecked so validate's category check passes.
            this.currentQuestion = this.questionManager.findGameBoostItem();
            this.quetypeText.setText(getStringSafe(this.currentQuestion.contentId));
            this.desEdit.setHint(getStringSafe(this.currentQuestion.contentHintId));
        } else if (this.feedbackType == 4) {
            this.currentQuestion = this.questionManager.findMisFileItem();
            this.quetypeText.setText(getStringSafe(this.currentQuestion.contentId));
            this.desEdit.setHint(getStringSafe(this.currentQuestion.contentHintId));
        } else if (this.feedbackType == 10) {
            this.currentQuestion = this.questionManager.findItemByCnId(168);
            this.currentQuestion.isChecked = true;
            this.quetypeText.setText(getStringSafe(this.currentQuestion.contentId));
            this.desEdit.setHint(getStringSafe(this.currentQuestion.contentHintId));
        } else if (this.feedbackType == 11) {
            this.currentQuestion = this.questionManager.findAppLockItem();
            this.currentQuestion.isChecked = true;
            this.quetypeText.setText(getStringSafe(this.currentQuestion.contentId));
            this.desEdit.setHint(getStringSafe(this.currentQuestion.contentHintId));
        } else if (this.feedbackType == 14) {
            // handled by loadDefaultQuestion (question id 51)
        } else if (this.feedbackType == 17) {
            // For types 17, 18 and 19, a missing item leaves currentQuestion null. applyQuestion
            // then does nothing, and validate stops at its null check without submitting.
            this.currentQuestion = this.questionManager.findSgameAccItem();
            if (this.currentQuestion != null) {
                this.currentQuestion.isChecked = true;
                this.quetypeText.setText(getStringSafe(this.currentQuestion.contentId));
                this.desEdit.setHint(getStringSafe(this.currentQuestion.contentHintId));
            }
        } else if (this.feedbackType == 18) {
            this.currentQuestion = this.questionManager.findItemByCnId(455);
            if (this.currentQuestion != null) {
                this.currentQuestion.isChecked = true;
                this.quetypeText.setText(getStringSafe(this.currentQuestion.contentId));
                this.desEdit.setHint(getStringSafe(this.currentQuestion.contentHintId));
            }
        } else if (this.feedbackType == 19) {
            this.currentQuestion = this.questionManager.findItemByCnId(493);
            if (this.currentQuestion != null) {
                this.currentQuestion.isChecked = true;
                this.quetypeText.setText(getStringSafe(this.currentQuestion.contentId));
                this.desEdit.setHint(getStringSafe(this.currentQuestion.contentHintId));
            }
        }

        LinearLayout relativeLayout = (LinearLayout) v.findViewById(R.id.relative_layout);
        RelativeLayout emptyView = (RelativeLayout) v.findViewById(R.id.empty_view);

        this.connectEdit = (EditText) v.findViewById(R.id.edit_connect);
        this.commitButton.setOnClickListener(this.commitClickListener);

        int margin;
        this.addText = (TextView) v.findViewById(R.id.add_text2);
        // setId replaces each layout id with 0, 1 or 2, the slot index shared with getAddViewAt
        // and the cache file names.
        this.feedbackAddView0 = (FeedbackAddView) v.findViewById(R.id.feed_add_0);
        this.feedbackAddView0.setId(0);
        this.feedbackAddView1 = (FeedbackAddView) v.findViewById(R.id.feed_add_1);
        this.feedbackAddView1.setId(1);
        this.feedbackAddView2 = (FeedbackAddView) v.findViewById(R.id.feed_add_2);
        this.feedbackAddView2.setId(2);
        this.feedbackAddView0.setOnFeedbackOperListener(this.feedbackOperListener);
        this.feedbackAddView1.setOnFeedbackOperListener(this.feedbackOperListener);
        this.feedbackAddView2.setOnFeedbackOperListener(this.feedbackOperListener);

        // This branch removes the add text, disables slot 0 and gives the commit button a 200×35
        // dp size.
        if (this.appFrequence) {
            this.feedbackAddView0.disable();
            v.findViewById(R.id.add_text2).setVisibility(View.GONE);
            this.desEdit.setText(this.getString(R.string.set_feedback_tag_feedback_apps_frequence_r1, this.appName));
            this.commitButton.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this.getActivity(), 200.0F), DensityUtil.dipToPx(this.getActivity(), 35.0F)));
        } else if (this.feedbackType == 14) {
            // The button spans the full width at 50 dp with 15 dp side
            // margins. The other branches use fixed sizes of 200×35 dp and 130×35 dp.
            LinearLayout.LayoutParams commitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this.getActivity(), 50.0F));
            margin = DensityUtil.dipToPxMargin(this.getActivity(), 15.0F);
            commitParams.setMargins(margin, 0, DensityUtil.dipToPxMargin(this.getActivity(), 15.0F), 0);
            this.commitButton.setLayoutParams(commitParams);
        } else {
            this.commitButton.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this.getActivity(), 130.0F), DensityUtil.dipToPx(this.getActivity(), 35.0F)));
        }

        // Mirrors submitFeedback: the Cn slot is used for the default locale, and Email for
        // others. The field is filled only when the stored value is non-empty.
        LanguageInfo language = FeedbackConfig.getInstance().getLocaleInfo(this.getActivity());
        if (language.getLanguage().equals(LanguageInfo.defaultLanguage) && language.getCountry().equals(LanguageInfo.defaultCountry)) {
            if (!TextUtils.isEmpty(FeedbackConfig.getInstance().getFeedbackContactCn())) {
                this.connectEdit.setText(FeedbackConfig.getInstance().getFeedbackContactCn());
            }
        } else if (!TextUtils.isEmpty(FeedbackConfig.getInstance().getFeedbackContactEmail())) {
            this.connectEdit.setText(FeedbackConfig.getInstance().getFeedbackContactEmail());
        }

        v.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        // This runs after every view it touches is bound. For types without a preset, it applies
        // the default empty FeedbackDataBean.
        this.applyQuestion(this.currentQuestion);
        // Listeners are attached last, after applyQuestion has set the initial visibility of the
        // rows they belong to.
        this.questionLayout.setOnClickListener(new ReasonClickListener(this));
        this.delreasonLayout.setOnClickListener(new MisFileReasonClickListener(this));
        this.deltypeLayout.setOnClickListener(new MisFileTypeClickListener(this));
        this.gameboostLayout.setOnClickListener(new GameBoostClickListener(this));
    }

    /**
     * Used only for TYPE_NORMAL. It hides the scroll view, shows the editor header with name and
     * icon, and routes its own button to the shared commitClickListener.
     */
    public final void initEditorLayout(View v) {
        v.findViewById(R.id.editor_layout).setVisibility(View.VISIBLE);
        v.findViewById(R.id.scroll_view).setVisibility(View.GONE);
        AppIconImageView icon = (AppIconImageView) v.findViewById(R.id.editor_icon);
        icon.setDefaultImageResId(R.drawable.set_market_dialog_editor_default);
        icon.loadIcon(this.editorUrl, 0, Boolean.valueOf(false));

        TextView desc = (TextView) v.findViewById(R.id.editor_desc);
        desc.setMaxLines(3);
        CharSequence formatted = this.buildBoldLabel(this.editorName, this.getResources().getString(R.string.set_feedback_tag_market_editor_leave_comments));
        desc.setText(formatted);

        v.findViewById(R.id.editor_email).setVisibility(View.GONE);
        Button btn = (Button) v.findViewById(R.id.editor_btn_commit);
        btn.setText(this.getResources().getString(R.string.set_feedback_tag_market_send_to, this.editorName));
        btn.setOnClickListener(this.commitClickListener);
        this.desEdit = (EditText) v.findViewById(R.id.editor_edit_des);
        this.connectEdit = (EditText) v.findViewById(R.id.editor_edit_connect);
    }

    // "prefix: text" with the prefix part in bold
    public final SpannableString buildBoldLabel(String prefix, String text) {
        StringBuilder builder = new StringBuilder();
        String label = prefix + ": ";
        SpannableString result = new SpannableString(label + text);
        // For prefix "Ed" the text is
        // "Ed: " + text, with characters 0 to 4 in bold.
        result.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(result);
        return result;
    }

    // decodes the picked image and stores it as a JPEG in the cache slot for the given index
    public final boolean saveImageToCache(InputStream inputStream, int index) {
        // The saved copy is decoded with 600, and thumbnails elsewhere use 200.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(inputStream, 600);
        if (bitmap == null) {
            return false;
        } else {
            // The old file for this slot is deleted first, so a failed write leaves the slot empty
            // rather than stale.
            deleteCacheFile(getActivity(), index);
            FileOutputStream outputStream = null;

            try {
                File outFile = new File(getActivity().getCacheDir(), getTempFileName(index));
                outFile.createNewFile();
                outputStream = new FileOutputStream(outFile);
                // Written at JPEG quality 90. The finally block still closes the stream and
                // recycles the bitmap after this return.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return false;
        }
    }

    /**
     * Fills slot 0 if it is empty, otherwise shows and fills slot 1. With both paths set, path1
     * lands in slot 0 and path2 in slot 1. These images are not copied to the cache.
     */
    public void showImageFromPath(String path) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(new File(path), 200);
        if (bitmap == null) {
            return;
        } else {
            if (this.feedbackAddView0.isEmpty()) {
                this.feedbackAddView0.setImage(bitmap);
            } else {
                this.feedbackAddView1.show();
                this.feedbackAddView1.setImage(bitmap);
            }
        }
    }

    /**
     * Presets the question with cn id 52. If it is missing, the method returns before reading the
     * paths, so path1 and path2 stay "" and no image is shown.
     */
    public final void restoreImagePaths(Bundle args) {
        FeedbackDataBean question = this.questionManager.findItemByCnId(52);
        if (question == null) {
            return;
        }

        this.applyQuestion(question);
        this.currentQuestion.isChecked = true;

        this.path1 = args.getString(KEY_PATH1);
        this.path2 = args.getString(KEY_PATH2);

        if (!TextUtils.isEmpty(this.path1)) {
            this.showImageFromPath(this.path1);
        }

        if (!TextUtils.isEmpty(this.path2)) {
            this.showImageFromPath(this.path2);
        }
    }

    /**
     * Returns three entries to match getCachedImagePaths. The third is always null.
     */
    public static String[] pathsOf(String path1, String path2) {
        String[] paths = new String[3];
        paths[0] = path1;
        paths[1] = path2;
        return paths;
    }

    public static void clearCache(Context context) {
        for (int i = 0; i < 3; ++i) {
            deleteCacheFile(context, i);
        }
    }

    /**
     * Slots without a non-empty file stay null. With only slot 1 saved, the result is [null,
     * ".../cm_feedback_tmp_1.jpg", null].
     */
    public static String[] getCachedImagePaths(Context context) {
        String[] paths = new String[3];
        for (int i = 0; i < 3; ++i) {
            File cacheDir = context.getCacheDir();
            String tempFileName = getTempFileName(i);
            File file = new File(cacheDir, tempFileName);

            if (file.exists() && file.length() > 0L) {
                paths[i] = file.getAbsolutePath();
            }
        }

        return paths;
    }

    /**
     * The result of delete is ignored. A missing file is skipped.
     */
    public static void deleteCacheFile(Context context, int index) {
        String fileName = getTempFileName(index);
        File file = new File(context.getCacheDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Index 1 gives "cm_feedback_tmp_1.jpg" in the cache dir.
     */
    public static String getTempFileName(int index) {
        StringBuilder sb = new StringBuilder();
        sb.append("cm_feedback_tmp_").append(index).append(".jpg");
        return sb.toString();
    }

    /**
     * Used for the editor form. Pass TYPE_NORMAL as the type so onCreateView picks the editor
     * layout.
     */
    public static FeedbackFragment newInstanceWithEditor(String name, String url, int type) {
        FeedbackFragment fragment = new FeedbackFragment();
        putArguments(fragment, name, url, type);
        return fragment;
    }

    public static FeedbackFragment newInstanceWithType(int type) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for type 5, whose onCreateView passes these arguments to restoreImagePaths.
     */
    public static FeedbackFragment newInstanceWithPaths(int type, String path1, String path2) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_PATH1, path1);
        args.putString(KEY_PATH2, path2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for type 10, whose submit prefixes the content with "#extraTag#".
     */
    public static FeedbackFragment newInstanceWithExtraTag(int type, String extraTag) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_EXTRA_TAG, extraTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces any arguments the fragment already had with a new bundle.
     */
    public static FeedbackFragment putArguments(FeedbackFragment fragment, String name, String url, int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_URL, url);
        args.putString(KEY_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null argument is ignored, and close failures are only printed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for any index outside 0–2. onActivityResult already restricts requestCode to
     * that range.
     */
    public final FeedbackAddView getAddViewAt(int index) {
        if (index == 0) {
            return this.feedbackAddView0;
        }

        if (index == 1) {
            return this.feedbackAddView1;
        }

        if (index == 2) {
            return this.feedbackAddView2;
        }

        return null;
    }

    /**
     * These static accessors let objects that hold a FeedbackFragment read its fields and call its
     * methods.
     */
    public static FeedbackDialog getQuestionManager(FeedbackFragment feedbackFragment) {
        return feedbackFragment.questionManager;
    }

    public static TextView getAddText(FeedbackFragment feedbackFragment) {
        return feedbackFragment.addText;
    }

    public static FeedbackAddView getFirstAddView(FeedbackFragment feedbackFragment) {
        return feedbackFragment.feedbackAddView0;
    }

    public static FeedbackAddView getSecondAddView(FeedbackFragment feedbackFragment) {
        return feedbackFragment.feedbackAddView1;
    }

    public static void callValidate(FeedbackFragment feedbackFragment) {
        feedbackFragment.validate();
    }

    public static ProgressBar getProgressBar(FeedbackFragment feedbackFragment) {
        return feedbackFragment.progressBar;
    }

    public static Button getCommitButton(FeedbackFragment feedbackFragment) {
        return feedbackFragment.commitButton;
    }

    public static boolean isAppFrequence(FeedbackFragment feedbackFragment) {
        return feedbackFragment.appFrequence;
    }

    public static void callReportStatus(FeedbackFragment feedbackFragment, boolean status) {
        feedbackFragment.reportStatus(status);
    }

    public static Handler getHandler(FeedbackFragment feedbackFragment) {
        return feedbackFragment.handler;
    }

    public static FeedbackDataBean getCurrentQuestion(FeedbackFragment feedbackFragment) {
        return feedbackFragment.currentQuestion;
    }

    public static RelativeLayout getDelReasonLayout(FeedbackFragment feedbackFragment) {
        return feedbackFragment.delreasonLayout;
    }

    public static RelativeLayout getDelTypeLayout(FeedbackFragment feedbackFragment) {
        return feedbackFragment.deltypeLayout;
    }

    public static RelativeLayout getGameBoostLayout(FeedbackFragment feedbackFragment) {
        return feedbackFragment.gameboostLayout;
    }

    public static void callApplyQuestion(FeedbackFragment feedbackFragment, FeedbackDataBean question) {
        feedbackFragment.applyQuestion(question);
    }

    public static EditText getDesEdit(FeedbackFragment feedbackFragment) {
        return feedbackFragment.desEdit;
    }

    public static void callUpdateLayoutVisibility(FeedbackFragment feedbackFragment, FeedbackDataBean question) {
        feedbackFragment.updateLayoutVisibility(question);
    }

    public static String callGetStringSafe(FeedbackFragment feedbackFragment, int resId) {
        return feedbackFragment.getStringSafe(resId);
    }

    public static FeedbackAddView callGetAddViewAt(FeedbackFragment feedbackFragment, int index) {
        return feedbackFragment.getAddViewAt(index);
    }
}
