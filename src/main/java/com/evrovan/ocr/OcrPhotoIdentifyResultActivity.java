package com.evrovan.ocr;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.dictation.database.room.TransAccelerateStatus;
import com.evrovan.dictation.database.room.TransferTextStatus;
import com.evrovan.dictation.ui.view.ButtonView;
import com.evrovan.dictation.ui.view.EndWithIconTextView;

import app.host.FontConfig;
import app.host.AppHost;
import app.share3.FileShare;
import app.guide.LocalStorageGuide;
import app.dialog.edittitle.EditTitleDialogFragment;
import g.k.c.a.time.TimeFormatter;
import app.provider.AppProvider;
import app.device.DisplayUtils;
import app.util.zip.FileIOUtils;
import app.support.IoUtils;
import app.session.dao.StorageStatus;
import app.session.dao.SyncStatus;
import app.session.dao.TransferStatus2;
import app.session.dao.FrontStatus;
import app.session.dao.RecognizeStatus;
import app.session.dao.RecordType;
import pingback.PingbackManager;
import app.ui.toast.TextToast;
import ui.theme.StatusBarUtil;
import app.ui.listener.ThrottledClickListener;
import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import app.ocr.ui.ShareActionListener;
import app.ocr.ui.ShareAppDispatcher;
import app.ocr.ui.ShareTargetView;
import app.imageutil.OcrFileManager;
import app.imageutil.ViewRecycler;
import app.log.Logger3;
import app.model.ErrorCode;
import app.core.platform.system.util.ClipboardHelper;
import app.interaction.UserInteractionTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import com.evrovan.ocr.bean.OcrConfig;

/**
 * Shows the text recognized from a photo and lets the user edit, share and save it.
 *
 * <p>The activity works either on a saved {@link Session} passed in the intent, or on a fresh
 * result from the camera flow that has not been stored yet.</p>
 *
 * <p>{@link #layoutListener} hides the bottom action bar while the soft keyboard is open.</p>
 */
public class OcrPhotoIdentifyResultActivity extends Activity implements ShareTargetView {
    private static final String EXTRA_SESSION = "PHOTO_IDENTIFY_RESULT_SESSION";
    private static final String EXTRA_BITMAP_PATH = "PHOTO_IDENTIFY_RESULT_BITMAP_PATH";
    private static final String EXTRA_RESULT_TEXT = "PHOTO_IDENTIFY_RESULT_TEXT";
    private static final String EXTRA_CAMERA_IDENTIFY_FROM = "CAMERA_IDENTIFY_FROM";

    public final float lineSpacing = FontConfig.getLineSpacing();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final int textSizePx = FontConfig.getFontSizePx();
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            () -> {
                Rect windowRect = new Rect();
                ConstraintLayout rootLayout = this.partLayout;
                rootLayout.getWindowVisibleDisplayFrame(windowRect);
                int h = rootLayout.getRootView().getHeight();
                int hiddenHeight = h - windowRect.height();
                // The keyboard counts as open when more than a quarter of the root height is
                // hidden. For example, a 2000 px root with a 1200 px visible frame hides 800 px,
                // which is above the 500 px threshold.
                if (hiddenHeight > h * .25) {// keyboard shown
                    // This listener runs on every layout pass. Returning when the bar already has
                    // the wanted visibility avoids posting the same change again and again.
                    if (this.bottomLayout.getVisibility() == View.GONE) {
                        return;
                    }
                    mainHandler.postDelayed(() -> this.bottomLayout.setVisibility(View.GONE), 50);
                } else {
                    if (this.bottomLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    mainHandler.postDelayed(() -> this.bottomLayout.setVisibility(View.VISIBLE), 0);
                }
            };
    /** Disables/enables share buttons so they can't be tapped while the content EditText is empty. */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean empty = s.length() == 0;
            copyButton.setEnabled(!empty);
            inputButton.setEnabled(!empty);
            wechatButton.setEnabled(!empty);
            qqButton.setEnabled(!empty);
            // In session mode every keystroke starts a background save of the whole session. In
            // camera mode updateSessionSummary returns without writing.
            saveEditedSummary();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public String bitmapPath = "";
    public String resultText = "";
    public long recordId = 0L;

    public Typeface typeface = FontConfig.getTypeface();
    public EditText contentEdit;
    public EndWithIconTextView titleView;
    public ValueAnimator animator;
    public ShareActionListener shareHelper;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout partLayout;
    public TextView qqButton;
    public TextView wechatButton;
    public TextView copyButton;
    public TextView inputButton;
    public Session session;
    public int cameraIdentifyFrom;
    public final ThrottledClickListener clickListener = new ThrottledClickListener((view) -> {
        int id = view.getId();
        if (id == R.id.iv_photo_identify_result_back) {
            onBackPressed();
        } else if (id == R.id.iv_photo_identify_result_save) {
            resultText = contentEdit.getText().toString();
            saveNewRecord();
        } else if (id == R.id.iv_photo_identify_result_viewer) {
            // The viewer button is only wired in session mode, so session is non-null here.
            startActivity(OcrImageViewerActivity.createSessionIntent(getApplicationContext(), session.getRemoteId()));
            overridePendingTransition(0, 0);
        } else if (id == R.id.tv_photo_identify_result_qq) {
            // Each button reports one tab id in camera mode (session null) and a different one in
            // session mode.
            if (session == null) {
                PingbackManager.getInstance().reportTabClick("29");
            } else {
                PingbackManager.getInstance().reportTabClick("36");
            }
            // The text is re-read from the editor right before sharing, so the shared text always
            // matches what is on screen.
            resultText = contentEdit.getText().toString();
            shareHelper.handleShareResult(OcrPhotoIdentifyResultActivity.this, OcrConfig.OCR_IDENTIFY_RESULT_SHARE_TO_QQ, resultText);
        } else if (id == R.id.tv_photo_identify_result_wechat) {
            if (session == null) {
                PingbackManager.getInstance().reportTabClick("28");
            } else {
                PingbackManager.getInstance().reportTabClick("35");
            }
            resultText = contentEdit.getText().toString();
            shareHelper.handleShareResult(OcrPhotoIdentifyResultActivity.this, OcrConfig.OCR_IDENTIFY_RESULT_SHARE_TO_WECHAT, resultText);
        } else if (id == R.id.tv_photo_identify_result_copy) {
            if (session == null) {
                PingbackManager.getInstance().reportTabClick("27");
            } else {
                PingbackManager.getInstance().reportTabClick("34");
            }
            resultText = contentEdit.getText().toString();
            shareHelper.handleShareResult(OcrPhotoIdentifyResultActivity.this, OcrConfig.OCR_IDENTIFY_RESULT_SHARE_TO_COPY, resultText);
        } else if (id == R.id.tv_photo_identify_result_input) {
            if (session == null) {
                PingbackManager.getInstance().reportTabClick("30");
            } else {
                PingbackManager.getInstance().reportTabClick("37");
            }
            resultText = contentEdit.getText().toString();
            shareHelper.handleShareResult(this, OcrConfig.OCR_IDENTIFY_RESULT_SHARE_TO_TXT, resultText);
        } else if (id == R.id.tv_photo_identify_result_title) {
            showEditTitleDialog();
        } else if(id == R.id.tv_ocr_local) {
            PingbackManager.getInstance().reportTabClick("79");
            LocalStorageGuide.showGuideDialog(this);
        }
    });

    /**
     * Stores the result as a new {@link Session} when called from the temporary (camera) flow.
     * Also renames or copies the image file to the record's permanent file and shows a toast.
     */
    @MainThread
    public final void saveNewRecord() {
        // The session is built here on the main thread because buildSession reads the title view.
        // Only the database insert and the file work run on the IO scheduler.
        Session session1 = buildSession();
        TaskRunner.execute(() -> {
            MyDatabase.Companion.getInstance(this).sessionDao()
                    .addNew(session1);
            HashMap<String, String> map = new HashMap<>(2);
            map.put("card_type", "2");
            map.put("card_id", String.valueOf(recordId));
            PingbackManager.getInstance().report("card_create", map);
            // Only 0 and 1 place an image; any other value stores the record without one. The
            // image is moved after the row is inserted, under the same recordId.
            if (cameraIdentifyFrom == 0) {
                renamePreviewImage();
            } else if (cameraIdentifyFrom == 1) {
                copyImageToStorage();
            }
            // The toast and the launch touch the UI, so they are posted back to the main thread.
            mainHandler.post(() -> {
                TextToast.Companion.show(getString(R.string.ocr_result_ocr_result_save));
                AppHost.INSTANCE.launch(true);
            }) ;
        }).subscribeOn(IoScheduler.getInstance())
                .start();
    }

    /**
     * Takes the current text of the content EditText and saves it to the existing session.
     * Called on every {@link #textWatcher} change event so that edits are not lost if the user
     * navigates away.
     */
    public final void saveEditedSummary() {
        resultText = contentEdit.getText().toString();
        updateSessionSummary();
    }

    public final Session buildSession() {
        // recordId is passed in two positions. The last argument joins sgId and recordId as
        // strings; for example, "u1" with 1700000000000 gives "u11700000000000".
        return new Session("", recordId, null,
                SessionType.Ocr, titleView.getRealText(), resultText, 0L,
                SyncStatus.Created, FrontStatus.Created, RecognizeStatus.Created,
                0, null, null,
                0, 0L, "",
                Integer.valueOf(1), null, AppProvider.getInstance().getSgId(),
                "", "", "",
                0L, recordId, 0,
                0, 0, 0,
                RecordType.Common, "", 0L,
                StorageStatus.Create, TransferStatus2.Create, CloudSyncStatus.Created,
                0, 0, "", 0,
                DenoiseStatus.Create, "",
                0, new ArrayList<>(), 0,
                1.0f, ErrorCode.UNDEFINED,
                0, TransferTextStatus.NotExisted.ordinal(), TransAccelerateStatus.NotNeeded.ordinal(),
                AppProvider.getInstance().getSgId() + recordId);
    }

    /**
     * Builds an {@link Intent} that opens this activity for a persisted {@link Session}.
     *
     * @param context parent context
     * @param session OCR session to display
     * @return intent to launch this activity
     */
    public static Intent newSessionIntent(Context context, Session session) {
        Intent intent = new Intent(context, OcrPhotoIdentifyResultActivity.class);
        intent.putExtra(EXTRA_SESSION, session);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.makeStatusBarImmersive(this);
        StatusBarUtil.applyLightStatusBar(this);
        StatusBarUtil.setStatusBarPlaceholder(false, this, Color.WHITE);
        setContentView(R.layout.ocr_activity_photo_identify_result);
        // shareHelper has to exist before initViews, which calls shareHelper.bind(this).
        shareHelper = new ShareAppDispatcher(this);
        animator = ValueAnimator.ofInt(
                DisplayUtils.dpToPx(getApplicationContext(), 19f),
                DisplayUtils.dpToPx(getApplicationContext(), 9f));
        initViews();
        // session is only set inside initViews, so the page-show report has to come after it.
        if (session == null) {
            PingbackManager.getInstance().reportPageShow("7");
        } else {
            PingbackManager.getInstance().reportPageShow("12");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops pending bar-visibility and toast posts so they do not run after the activity
        // is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        // The listeners are detached before ViewRecycler releases the view tree, so neither can
        // fire on released views.
        partLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        contentEdit.removeTextChangedListener(textWatcher);
        ViewRecycler.releaseViewTree(partLayout);
        animator.cancel();
    }

    /**
     * Builds an {@link Intent} for the temporary (camera) result mode.
     *
     * @param context            parent context
     * @param text               OCR result text
     * @param bitmapFile         image path or content URI to be stored
     * @param cameraIdentifyFrom 0 to keep the camera preview image, 1 to copy the image at {@code bitmapFile}
     * @return intent to launch this activity
     */
    public static Intent newCameraResultIntent(Context context, String text, String bitmapFile,
                                               int cameraIdentifyFrom) {
        Intent intent = new Intent(context, OcrPhotoIdentifyResultActivity.class);
        intent.putExtra(EXTRA_RESULT_TEXT, text);
        intent.putExtra(EXTRA_BITMAP_PATH, bitmapFile);
        intent.putExtra(EXTRA_CAMERA_IDENTIFY_FROM, cameraIdentifyFrom);
        return intent;
    }

    /**
     * Writes the title and the result text into a share file and opens it via
     * {@link FileShareHelper}. Shows a toast if that fails.
     *
     * @param filePath unused
     */
    @Override
    public void openUrl(String filePath) {
        // The title is read on the main thread before the task starts, because it comes from a
        // view.
        String realText = titleView.getRealText();
        TaskRunner.execute(() -> {
                File shareTextFile = OcrFileManager.createShareTextFile(realText);
                boolean saved = false;
                if (shareTextFile.exists()) {
                    // The file holds the title, then "\n\r", then the result text. getBytes uses
                    // the platform default charset.
                    String initText = new StringBuilder(realText)
                            .append("\n\r")
                            .append(resultText)
                            .toString();
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(shareTextFile);
                        fos.write(initText.getBytes());
                        startActivity(FileShare.Companion.createShareIntent(getApplicationContext(), shareTextFile, realText));
                        saved = true;
                    } catch (IOException e) {
                        Logger3.logStackTrace(e);
                    } finally {
                        IoUtils.closeQuietly(fos);
                    }
                }
                // saved stays false when the share file does not exist or when writing it throws
                // an IOException.
                if (!saved) {
                    mainHandler.post(() -> TextToast.Companion.show(R.string.ocr_translate_result_export_fail));
                }
        }).subscribeOn(IoScheduler.getInstance())
                .start();
    }

    /**
     * Parses the {@link Intent} to determine whether this is saved-session or temporary mode.
     */
    public final void loadSessionFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        session = intent.getParcelableExtra(EXTRA_SESSION);
        if (session == null) {
            // In camera mode the id is the current time in ms. It also feeds the generated title
            // and the date line, which both format it as a timestamp.
            recordId = System.currentTimeMillis();
            bitmapPath = intent.getStringExtra(EXTRA_BITMAP_PATH);
            resultText = intent.getStringExtra(EXTRA_RESULT_TEXT);
            cameraIdentifyFrom = intent.getIntExtra(EXTRA_CAMERA_IDENTIFY_FROM, 0);
            // This cap matches the 10000-character LengthFilter set in initViews. Truncating here
            // keeps resultText within that limit as well, since resultText is what gets saved.
            if (resultText != null && resultText.length() > 10000) {
                resultText = resultText.substring(0, 10000);
                TextToast.Companion.showOnBottom(R.string.ocr_edit_text_over_max_length, 130);
            }
        } else {
            recordId = session.getRemoteId();
            resultText = session.getSummary();
            bitmapPath = OcrFileManager.ocrImageFile(session.getRemoteId()).getAbsolutePath();
            // Session mode never reaches saveNewRecord, because the save button is only wired when
            // session is null.
            cameraIdentifyFrom = 0;
        }
    }

    /**
     * Renames the preview image produced by the camera flow ({@code preview.jpg}) to the record's
     * permanent file, then deletes the temp directory.
     */
    public final void renamePreviewImage() {
        String pathPattern = "preview.jpg";
        // The camera flow leaves its image as preview.jpg in the OCR root directory.
        File source = FileIOUtils.getChildFile(OcrFileManager.ocrRootDirectory(), pathPattern);
        File target = OcrFileManager.ocrImageFile(recordId);
        // A failed rename is only logged; the record stays saved either way.
        boolean ret = FileIOUtils.renameFile(source.getAbsolutePath(), target.getAbsolutePath());
        Logger3.logWarning(OcrPhotoIdentifyResultActivity.class.getSimpleName(), "imageRename ret:" + ret);
        // The root directory is deleted whether or not the rename succeeded.
        FileIOUtils.deleteDir(OcrFileManager.ocrRootDirectory());
    }

    /**
     * Copies the given image (file path or content URI) into the permanent storage.
     */
    public final void copyImageToStorage() {
        File target = OcrFileManager.ocrImageFile(recordId);
        boolean ret;
        if (bitmapPath.startsWith("content://")) {
            ret = FileIOUtils.copyUriToFile(getApplicationContext(), Uri.parse(bitmapPath), target);
        } else {
            ret = FileIOUtils.copyFile(new File(bitmapPath), target);
        }
        // The copy result is only logged; the record stays saved either way.
        Logger3.logWarning(OcrPhotoIdentifyResultActivity.class.getSimpleName(), "copyImage ret:" + ret);
    }

    /**
     * Binds the header views depending on which mode the activity is in.
     * <ul>
     *   <li>Session mode ({@link #session} != null): shows the session title, hides the save button
     *       and shows the viewer button and the local tag instead.</li>
     *   <li>Temporary (camera) mode: shows a generated title and the save button.</li>
     * </ul>
     */
    public final void bindHeaderViews() {
        TextView saveButton = findViewById(R.id.iv_photo_identify_result_save);
        ButtonView viewerButton = findViewById(R.id.iv_photo_identify_result_viewer);
        ButtonView localTagView = findViewById(R.id.tv_ocr_local);
        localTagView.setOnClickListener(clickListener);
        titleView = findViewById(R.id.tv_photo_identify_result_title);
        titleView.setOnClickListener(clickListener);
        if (session == null) {
            // The generated title needs recordId, which loadSessionFromIntent sets beforehand.
            titleView.setText(buildRecordTitle(recordId));
            saveButton.setVisibility(View.VISIBLE);
            viewerButton.setVisibility(View.GONE);
            saveButton.setOnClickListener(clickListener);
        } else {
            titleView.setText(session.getTitle());
            saveButton.setVisibility(View.GONE);
            viewerButton.setVisibility(View.VISIBLE);
            localTagView.setVisibility(View.VISIBLE);
            viewerButton.setOnClickListener(clickListener);
            LocalStorageGuide.showGuideIfNeeded(this);
        }
    }

    /**
     * Formats the auto-generated record title.
     *
     * @param recordId timestamp in ms of the record
     * @return the compound string resource value
     */
    public final String buildRecordTitle(long recordId) {
        return getString(R.string.ocr_record_title, TimeFormatter.formatChineseDate(recordId));
    }

    /**
     * Sets up all views in a single pass: loads the text, binds the header, attaches the length
     * filter, the global-layout listener for keyboard detection and the {@link TextWatcher}, and
     * calculates the minimum height of the content box.
     */
    public void initViews() {
        // This must run first, because the header, the initial text and the date all depend on the
        // session, recordId and resultText it sets.
        loadSessionFromIntent();
        bindHeaderViews();
        contentEdit = findViewById(R.id.et_photo_identify_result);
        // The filter is set before setText, so the initial text is also capped at 10000
        // characters.
        contentEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10000)
        });
        bottomLayout = findViewById(R.id.cl_photo_identify_result_bottom);
        partLayout = findViewById(R.id.cl_photo_identify_result_part);
        ButtonView back = findViewById(R.id.iv_photo_identify_result_back);
        // The buttons are assigned before the text watcher is attached, because the watcher
        // enables and disables them.
        qqButton = findViewById(R.id.tv_photo_identify_result_qq);
        wechatButton = findViewById(R.id.tv_photo_identify_result_wechat);
        copyButton = findViewById(R.id.tv_photo_identify_result_copy);
        inputButton = findViewById(R.id.tv_photo_identify_result_input);
        contentEdit.setText(resultText);
        back.setOnClickListener(clickListener);
        qqButton.setOnClickListener(clickListener);
        wechatButton.setOnClickListener(clickListener);
        copyButton.setOnClickListener(clickListener);
        inputButton.setOnClickListener(clickListener);
        shareHelper.prepareShare(this);
        partLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
        // The watcher is attached after setText has loaded the initial text. So loading does not
        // start a database save or toggle the share buttons a second time.
        contentEdit.addTextChangedListener(textWatcher);
        TextView date = findViewById(R.id.tv_photo_identify_result_date);
        date.setText(TimeFormatter.formatTimestamp(recordId));
        titleView.getPaint()
                .setFakeBoldText(true);
        titleView.setTypeface(typeface);
        contentEdit.setTypeface(typeface);
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        contentEdit.setLineSpacing(lineSpacing, 1f);
        // TextUtils.isEmpty also covers a null resultText when the intent carried no text. After
        // this, the watcher keeps the buttons in step with the editor.
        if (TextUtils.isEmpty(resultText)) {
            copyButton.setEnabled(false);
            inputButton.setEnabled(false);
            wechatButton.setEnabled(false);
            qqButton.setEnabled(false);
        }
        titleView.getPaint()
                .setFakeBoldText(true);
        titleView.setTypeface(typeface);
        contentEdit.setTypeface(typeface);
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        contentEdit.setLineSpacing(lineSpacing, 1f);
        NestedScrollView myNestedScrollView = findViewById(R.id.nested_scroll_view_content);
        RelativeLayout titleViewParent = findViewById(R.id.rl_photo_identify_result_title);
        // This is posted so both heights are read after layout. The editor then fills the
        // remaining space; for example, a 1600 px scroll view minus a 200 px title gives a minimum
        // height of 1400 px.
        myNestedScrollView.post(() -> {
            int nestedScrollViewHeight = myNestedScrollView.getMeasuredHeight();
            int titleViewParentHeight = titleViewParent.getMeasuredHeight();
            contentEdit.setMinimumHeight(nestedScrollViewHeight - titleViewParentHeight);
        });
    }

    /**
     * Shows the edit-title dialog and wires the result callback.
     */
    @MainThread
    public final void showEditTitleDialog() {
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        Fragment prev = getFragmentManager()
                .findFragmentByTag("ocr_edit_title_dialog");
        // Removing any dialog still registered under this tag keeps at most one title dialog open.
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        // With the transaction on the back stack, Back pops the dialog before leaving the
        // activity.
        fragmentTransaction.addToBackStack(null);
        EditTitleDialogFragment dialog = EditTitleDialogFragment.Companion.newInstance(recordId, titleView.getRealText(), "");
        dialog.setOnEditTitleResultListener(new EditTitleDialogFragment.OnEditTitleResultListener() {
            @Override
            public void onResult(long recordId, String title, String summary) {
                titleView.setText(title);
                // In camera mode only the view changes, and buildSession reads the title from it
                // on save. In session mode updateSessionSummary writes the whole session,
                // including the new title.
                if (session != null) {
                    session.setTitle(title);
                    session.setUpdatedAt(System.currentTimeMillis());
                    updateSessionSummary();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(fragmentTransaction, "ocr_edit_title_dialog");
    }

    /**
     * Saves the current result text of the existing {@link #session} with a fresh timestamp.
     * If {@link #session} is {@code null} this is a no-op.
     */
    public final void updateSessionSummary() {
        if (session == null) {
            return;
        }
        TaskRunner.execute(() -> {
            // The session is changed and saved on the IO thread. Because the whole object is
            // written, a title set earlier on the main thread is stored too.
            session.setSummary(resultText);
            session.setUpdatedAt(System.currentTimeMillis());
            MyDatabase.Companion.getInstance(this).sessionDao().save(session);
        }).subscribeOn(IoScheduler.getInstance())
                .start();
    }

    /**
     * Copies the text to the clipboard without a toast, then passes it to {@link AppHost}.
     *
     * @param s text to pass on
     */
    @Override
    public void copyText(String s) {
        // The text goes to the clipboard without a toast before the page opens.
        copyToClipboard(false, s);
        AppHost.INSTANCE.openPage(this, s);
    }

    /**
     * Passes the text to {@link AppHost}.
     *
     * @param s text to pass on
     */
    @Override
    public void showMessage(String s) {
        AppHost.INSTANCE.showAgreement(this, s);
    }

    /**
     * Shows or hides the QQ/WeChat share buttons.
     *
     * @param showQQSupport     whether QQ option should be visible
     * @param showWeixinSupport whether WeChat option should be visible
     */
    @Override
    public void setInstalled(boolean showQQSupport, boolean showWeixinSupport) {
        qqButton.setVisibility(showQQSupport ? View.VISIBLE : View.GONE);
        wechatButton.setVisibility(showWeixinSupport ? View.VISIBLE : View.GONE);
    }

    /**
     * Records the user interaction before passing it on.
     */
    @Override
    public void onUserInteraction() {
        // The interaction is recorded before the platform handling runs.
        UserInteractionTracker.recordInteraction();
        super.onUserInteraction();
    }

    /**
     * Copies the given text to the system clipboard.
     *
     * @param showToast when {@code true}, shows a toast; when {@code false} only clipboard write
     * @param s         text to copy
     */
    @Override
    public void copyToClipboard(boolean showToast, String s) {
        ClipboardHelper.setPrimaryClip((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE),
                ClipData.newPlainText(null, s));
        if (showToast) {
            TextToast.Companion.showOnBottom(R.string.ocr_share_copy_toast, 130);
        }
    }

}
